/*
 * Binds a request to a result type so enqueue needs only a callback; cancel works through the Call
 * passed to super.
 */
package net.garrobex;

class TypedCall extends ApiCall {
    final Class type;
    final ApiRequest request;

    TypedCall(ApiRequest request, Call requestCall, Class type) {
        super(requestCall);
        this.request = request;
        this.type = type;
    }

    @Override
    public void enqueue(Call.Callback callback) {
        request.enqueue(type, callback);
    }
}
