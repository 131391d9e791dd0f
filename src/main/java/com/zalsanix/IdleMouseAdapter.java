/*
 * Overrides no MouseAdapter callback, so every mouse event it receives is ignored.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;

final class IdleMouseAdapter extends MouseAdapter {
}
