package analytics;

/** The handle registerListener gives for a registered listener. */
public interface ConnectorListener {}
