/*
 * Gives empty onStart and onFinish, so subclasses write only the remaining callbacks.
 */
package net.garrobex;

public abstract class SimpleCallback<T> implements Call.Callback<T> {


    @Override
    public void onStart(Call call) {

    }

    @Override
    public void onFinish() {

    }

}
