package regionchange;

/**
 * Where a region change was made: on this device (the IP location moved away from the stored
 * region) or elsewhere (the account's region was changed on another device). Read by ordinal:
 * locally is 0 and externally is 1.
 */
public enum ChangeSource {
    locally,
    externally
}
