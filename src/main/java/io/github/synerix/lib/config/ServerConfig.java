/*
 * Empty configuration class with no fields, constructors or methods.
 */
package io.github.synerix.lib.config;

public class ServerConfig {
}
