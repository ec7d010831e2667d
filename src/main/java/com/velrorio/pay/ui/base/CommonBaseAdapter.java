/*
 * Empty generic base for list adapters, adding nothing to BaseAdapter.
 */
package com.velrorio.pay.ui.base;

import android.widget.BaseAdapter;

public abstract class CommonBaseAdapter<T> extends BaseAdapter {
}
