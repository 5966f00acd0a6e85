package com.allevel;

/**
 * Sets the download progress on EndActivity's dialog, run on the UI thread.
 */
class ProgressRunnable implements Runnable {

    final EndActivity owner;
    final int progress;

    ProgressRunnable(EndActivity owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        owner.progressDialog.setProgress(progress);
    }
}
