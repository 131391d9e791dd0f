/*
 * Copies a JSlider's value into a ResultPanel and its editor, and shows the value with a fixed
 * suffix in valueLabel. With Flags.skipFlag clear, events are dropped while the slider is still
 * adjusting. The editor is looked up by MainWindow.activeKey and focused at its theme combo box
 * before the value is stored.
 */
package com.zalsanix;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SliderChangeListener implements ChangeListener {
	private static final String label;
	final ResultPanel owner;

	static {
		// The suffix is built once at class load, each character XORed with a key chosen by its
		// position modulo 5.
		char[] chars = "".toCharArray();
		for (int j = 0; j < chars.length; j++) {
			int key;
			switch (j % 5) {
				case 0:
					key = 118;
					break;
				case 1:
					key = 108;
					break;
				case 2:
					key = 107;
					break;
				case 3:
					key = 10;
					break;
				default:
					key = 118;
			}
			chars[j] = (char) (chars[j] ^ key);
		}
		label = new String(chars).intern();
	}

	SliderChangeListener(ResultPanel panel) {
		super();
		this.owner = panel;
	}

	@Override
	public void stateChanged(ChangeEvent event) {
		JSlider source = (JSlider) event.getSource();
		boolean adjusting = source.getValueIsAdjusting();
		if (!Flags.skipFlag) {
			if (adjusting) {
				return;
			}
			// adjusting is reused to mean that an editor is registered for the active key; when
			// none is, owner.editor keeps the editor it already had.
			adjusting = MainWindow.editorsByKey.containsKey(String.valueOf(MainWindow.activeKey));
		}
		if (adjusting) {
			owner.editor = (Flags) MainWindow.editorsByKey.get(String.valueOf(MainWindow.activeKey));
			owner.editor.focusEditorAt(owner.editor.themeComboBox);
		}
		// Example: a slider released at 40 stores 40 in sliderValue, lastSliderValue and the
		// editor's sliderValue, and the label shows 40 followed by the suffix.
		owner.sliderValue = source.getValue();
		owner.lastSliderValue = owner.sliderValue;
		owner.editor.sliderValue = owner.sliderValue;
		owner.valueLabel.setText(String.valueOf(owner.sliderValue) + label);
	}
}
