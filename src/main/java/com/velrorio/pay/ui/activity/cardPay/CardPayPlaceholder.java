/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.velrorio.pay.ui.activity.cardPay;

class CardPayPlaceholder {
}
