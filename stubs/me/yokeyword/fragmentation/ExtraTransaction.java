// Stand-in for Fragmentation (me.yokeyword): ExtraTransaction, the extra-operations handle of a fragment (callers only pass it on and call none of its members).
package me.yokeyword.fragmentation;

public class ExtraTransaction {
    ExtraTransaction() {
    }
}
