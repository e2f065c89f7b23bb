/*
 * Default VerifyCodeCallback that BankCardUnbindDialog creates in onCreate. It reads the dialog's
 * package-private fields and turns each outcome into a toast through dialog.utils. On success it
 * also changes the prompt to the "sent" wording and starts the 90-second countdown.
 */
package com.bellerix.yplan.widget.dialog;

class SendCodeCallback implements BankCardUnbindDialog.VerifyCodeCallback {
    final BankCardUnbindDialog dialog;

    SendCodeCallback(BankCardUnbindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoNetwork() {
        dialog.utils.Toast("请检查网络", dialog.context);
    }

    @Override
    public void onMessage(String message) {
        dialog.utils.Toast(message, dialog.context);
    }

    @Override
    public void onRequestFailed() {
        dialog.utils.Toast("获取失败，请重试", dialog.context);
    }

    @Override
    public void onCodeSent(String message) {
        dialog.utils.Toast(message, dialog.context);
        dialog.phoneView.setText("已将验证码发送到" + dialog.maskPhone(dialog.phone));
        // Starting the timer disables the get-code button from the first tick until onFinish.
        dialog.countDownTimer.start();
    }
}
