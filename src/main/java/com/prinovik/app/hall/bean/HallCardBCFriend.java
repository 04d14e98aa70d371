/*
 * Integer type codes for cards, with None as 0, Head as 1 and Normal as 2.
 */
package com.prinovik.app.hall.bean;

public class HallCardBCFriend {
     public static final int BcFriendTypeNone = 0;
     public static final  int BcFriendTypeHead = 1;
     public static final int BcFriendTypeNormal = 2;
}
