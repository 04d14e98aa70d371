/*
 * Declares no methods; EggAnimHelper receives one in its constructor and keeps it in a field.
 */
package com.prinovik.app.egg;

public interface AnimCallback {

}
