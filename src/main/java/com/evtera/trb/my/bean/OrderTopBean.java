/*
 * Declares an empty class with no fields or methods and no superclass other than Object.
 */
package com.evtera.trb.my.bean;

public class OrderTopBean {
}
