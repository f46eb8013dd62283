// Stands in for the FIDO2 service interface of play-services-fido (not served): the call that asks for a sign-in credential.
package com.google.android.gms.internal.fido;

import android.os.IInterface;
import android.os.RemoteException;

public interface zzs extends IInterface {
    void zzc(Object callback, Object options) throws RemoteException;
}
