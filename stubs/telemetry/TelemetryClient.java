// Stands in for Play services' internal telemetry logging client: the service connection it logs through.
package telemetry;

public class TelemetryClient {
    public Object service;
}
