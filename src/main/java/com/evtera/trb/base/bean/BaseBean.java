/*
 * Empty serializable base type that bean classes can extend.
 */
package com.evtera.trb.base.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
