// Stands in for Play services FIDO's API client (internal copy under a short package).
package fidoapi;

public class FidoApiClient {
}
