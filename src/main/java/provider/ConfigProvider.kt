/*
 * Makes app.serial.FactoryFunction available in provider as ConfigProvider.
 */
package provider

typealias ConfigProvider = app.serial.FactoryFunction
