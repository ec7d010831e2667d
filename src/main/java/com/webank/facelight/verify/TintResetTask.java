/*
 * A Runnable that, when run, turns the FaceChecker's progress and text red and shows the text
 * resource whose int was passed in at construction.
 */
package com.webank.facelight.verify;

import com.webank.facelight.R;

class TintResetTask implements Runnable {
    final int position;
    final FaceChecker owner;

    TintResetTask(FaceChecker verifyActivity, int i) {
        this.owner = verifyActivity;
        this.position = i;
    }

    @Override
    public void run() {
        FaceChecker presenter = this.owner;
        // Checked at run time rather than at construction; while viewController is null, the task
        // does nothing.
        if (presenter.viewController != null) {
            presenter.viewController.setProgress(presenter.context.getResources().getColor(R.color.wbcf_red));
            this.owner.viewController.setTextColor(this.owner.context.getResources().getColor(R.color.wbcf_red));
            this.owner.viewController.setTextResource(this.position);
        }
    }
}
