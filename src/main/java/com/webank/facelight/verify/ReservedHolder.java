/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.webank.facelight.verify;

class ReservedHolder {
}
