// Stands in for Play services FIDO's request options (internal model copied under a short package).
package fidomodel;

public class FidoRequestOptions {
}
