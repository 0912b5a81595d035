/*
 * Error codes passed to ErrorCallback; locationServicesDisabled is the only constant.
 */
package errors;

public enum ErrorCodes {
    locationServicesDisabled
}
