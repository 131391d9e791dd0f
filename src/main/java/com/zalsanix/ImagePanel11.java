/*
 * Panel that fills a rectangle the size of the chart panel's image in the current color, then
 * draws that image at the top-left corner.
 */
package com.zalsanix;

import java.awt.Graphics;

import javax.swing.JPanel;

class ImagePanel11 extends JPanel {
    final PieChartPanel chartPanel;

    ImagePanel11(PieChartPanel pieChartPanel) {
        chartPanel = pieChartPanel;
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        graphics.fillRect(0, 0, chartPanel.image.getWidth(), chartPanel.image.getHeight());
        graphics.drawImage(chartPanel.image, 0, 0, null);
    }
}
