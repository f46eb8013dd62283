package app.database;

import hooks.CallbackBase;

public final class DatabaseOpenCallbackBase extends CallbackBase {
}
