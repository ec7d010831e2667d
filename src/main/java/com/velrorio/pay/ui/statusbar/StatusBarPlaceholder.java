/*
 * Declares an empty package-private class with no members.
 */
package com.velrorio.pay.ui.statusbar;

class StatusBarPlaceholder {}
