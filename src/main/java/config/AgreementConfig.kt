/*
 * Makes app.data2.Agreement available in config as AgreementConfig.
 */
package config

typealias AgreementConfig = app.data2.Agreement
