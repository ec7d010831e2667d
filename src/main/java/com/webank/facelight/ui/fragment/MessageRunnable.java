/*
 * Task that holds one message and passes it to the fragment's setMessage when run.
 */
package com.webank.facelight.ui.fragment;

class MessageRunnable implements Runnable {
    final FaceLiveFragment fragment;
    final String message;

    MessageRunnable(FaceLiveFragment parent, String message) {
        fragment = parent;
        this.message = message;
    }

    @Override
    public void run() {
        fragment.setMessage(message);
    }
}
