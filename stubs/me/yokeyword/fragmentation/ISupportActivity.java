// Stand-in for Fragmentation (me.yokeyword): ISupportActivity, a marker for host activities; BaseFragmentation hands such a host to its delegate (callers need no member of it).
package me.yokeyword.fragmentation;

public interface ISupportActivity {
}
