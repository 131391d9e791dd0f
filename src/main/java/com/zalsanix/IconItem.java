package com.zalsanix;

import javax.swing.Icon;

/**
 * Icon with an optional alternate icon, a value and a description
 */
class IconItem {
	
	protected Icon icon;
	protected Icon selectedIcon;
	protected Object value;
	protected String description;
	
	/**
	 * Parametrised Constructor
	 */
	public IconItem(Icon icon, Icon selectedIcon, Object value) {
		this.icon = icon;
		this.selectedIcon = selectedIcon;
		this.value = value;
	}
	
	/**
	 * @param icon
	 * @param selectedIcon
	 * @param value
	 * @param description
	 */
	public IconItem(Icon icon, Icon selectedIcon, Object value, String description) {
		this.icon = icon;
		this.selectedIcon = selectedIcon;
		this.value = value;
		this.description = description;
	}
	
	/**
	 * Get icon
	 */
	public Icon getIcon() {
		return icon;
	}
	
	/**
	 * @return the selected icon if set, otherwise the icon
	 */
	public Icon getDisplayIcon() {
		if (selectedIcon != null)
			return selectedIcon;
		else
			return icon;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return value.toString();
	}
	
	/**
	 * Get description
	 */
	public String getDescription() {
		return description;
	}
}
