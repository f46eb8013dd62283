package app.callbacks;

import app.database.ItemClickListener;

import models.LocalStore;

import session.ApiSession;

public final class SessionSaveTask implements Runnable {
    public final int kind;
    public final ApiSession session;
    public final Object value;

    public SessionSaveTask(int kind, ApiSession session, Object value) {
        this.kind = kind;
        this.session = session;
        this.value = value;
    }

    @Override
    public void run() {
        ItemClickListener userDao = this.session.userDao;
        switch (this.kind) {
            case 2:
                userDao.updateUsername((String) this.value);
                break;
            default:
                userDao.insert((LocalStore) this.value);
                break;
        }
    }
}
