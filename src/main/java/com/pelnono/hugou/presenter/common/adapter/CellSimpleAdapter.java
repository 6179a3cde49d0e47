/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.pelnono.hugou.presenter.common.adapter;

public class CellSimpleAdapter {
}
