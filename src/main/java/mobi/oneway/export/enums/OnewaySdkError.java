package mobi.oneway.export.enums;

/**
 * The errors the SDK reports to its listeners.
 */
public enum OnewaySdkError {
    INITIALIZE_FAILED, LOAD_ERROR, CAMPAIGN_NO_FILL, SHOW_ERROR
}
