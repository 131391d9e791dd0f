/*
 * Overrides nothing, so every mouse event reaches MouseAdapter's empty handlers.
 */
package com.zalsanix;

import java.awt.event.MouseAdapter;

final class NoOpMouseListener extends MouseAdapter {
}
