/*
 * Connects a menu shown as a dialog. Item clicks run the menu action, and dismissing the dialog
 * reports the menu closed to the presenter. Closing the menu dismisses the dialog, and a back or
 * menu key press closes both. All three fields must be set before any callback runs, since only
 * onCloseMenu checks one of them for null.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class MenuDialogHelper implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, MenuPresenter {
    public MenuListPresenter menuPresenter;
    public ContextMenuBuilder menu;
    public DownloadDialog dialog;

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Reacts to its own menu or to a close-all request; any other menu closing leaves the
        // dialog open.
        if (allMenusAreClosing || menu == this.menu) {
            DownloadDialog currentDialog = this.dialog;
            if (currentDialog != null) {
                currentDialog.dismiss();
            }
        }
    }

    @Override
    public final boolean onSubMenuSelected(MenuBuilder subMenu) {
        return false;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MenuBuilder currentMenu = this.menu;
        MenuListPresenter presenter = this.menuPresenter;
        // The adapter is created on the first click and stored on the presenter, so later clicks
        // reuse it.
        MenuAdapter adapter = presenter.adapter;
        if (adapter == null) {
            adapter = new MenuAdapter(presenter);
            presenter.adapter = adapter;
        }

        // The dialog's which index is used as the adapter position.
        currentMenu.performItemAction(adapter.getItem(which), null, 0);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.menuPresenter.onCloseMenu(this.menu, true);
    }

    @Override
    public final boolean onKey(DialogInterface di, int keyCode, KeyEvent event) {
        MenuBuilder currentMenu = this.menu;
        // The first press of back or menu is tracked on the decor view's dispatcher state. The
        // matching release, if still tracked and not cancelled, closes the menu and dismisses the
        // dialog. The release of a press that was not tracked here is therefore ignored.
        if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                Window window = this.dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        KeyEvent.DispatcherState dispatcherState = decorView.getKeyDispatcherState();
                        if (dispatcherState != null) {
                            dispatcherState.startTracking(event, this);
                            return true;
                        }
                    }
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                Window window = this.dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        KeyEvent.DispatcherState dispatcherState = decorView.getKeyDispatcherState();
                        if (dispatcherState != null && dispatcherState.isTracking(event)) {
                            currentMenu.close(true);
                            di.dismiss();
                            return true;
                        }
                    }
                }
            }
        }

        // Any other key, or a press not handled above, is offered to the menu as a shortcut.
        return currentMenu.performShortcut(keyCode, event, 0);
    }
}
