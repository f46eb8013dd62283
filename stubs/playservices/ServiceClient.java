// Stands in for a Play-services client whose connected service proxy a remote call uses.
package playservices;

import android.os.IInterface;

public class ServiceClient {
    public IInterface service;

    public ServiceClient(IInterface service) {
        this.service = service;
    }

    public IInterface getService() {
        return service;
    }
}
