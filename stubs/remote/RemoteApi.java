// Stands in for the Play-services GoogleApi client whose remote call carries a request.
package remote;

public class RemoteApi {
}
