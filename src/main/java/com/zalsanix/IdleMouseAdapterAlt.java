/*
 * Adds nothing to MouseAdapter; each inherited mouse handler stays an empty no-op.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;

final class IdleMouseAdapterAlt extends MouseAdapter {
}
