package analytics;

/** A Firebase SDK's listener for the measurement events of its origin. */
public interface EventListener {}
