/*
 * Abstract step between BaseDelegate and XNServantDelegate that adds no members of its own.
 */
package com.evtera.trb.base.delegates;

public abstract class PermissionCheckerDelegate extends BaseDelegate {
}
