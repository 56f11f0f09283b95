/*
 * Makes app.launch.DownloadHandler available in ui as AgreementDownloadListener.
 */
package ui

typealias AgreementDownloadListener = app.launch.DownloadHandler
