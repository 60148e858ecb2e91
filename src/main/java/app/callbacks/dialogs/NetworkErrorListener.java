package app.callbacks.dialogs;

public class NetworkErrorListener implements c.a.b.s.a_2 {

    public final RegisterUsernameDialog owner;

    public NetworkErrorListener(RegisterUsernameDialog owner) {
        this.owner = owner;
    }

    @Override
    public void a(c.a.b.w errorResponse) {

        ErrorDialog dialog = new ErrorDialog(RegisterUsernameDialog.getDialogContext(owner));
        dialog.show();
        dialog.errorText.setText("لطفا اتصال اینترنت خود را بررسی و مجددا تلاش نمایید.");
    }
}
