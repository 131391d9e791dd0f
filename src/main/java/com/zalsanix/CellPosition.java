/*
 * Holds a sheet view together with a row and column; the static getters read those private
 * coordinates from a given instance.
 */
package com.zalsanix;

class CellPosition {
    private int row;
    private int column;
    final SheetView table;
    public CellPosition(SheetView table1, int row1, int column1) {
        table = table1;
        row = row1;
        column = column1;
    }

    static int getRow(CellPosition cellPosition) {
        return cellPosition.row;
    }

    static int getColumn(CellPosition cellPosition) {
        return cellPosition.column;
    }
}
