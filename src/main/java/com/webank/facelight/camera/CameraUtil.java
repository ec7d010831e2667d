/*
 * Empty package-private class with no members.
 */
package com.webank.facelight.camera;

class CameraUtil {
}
