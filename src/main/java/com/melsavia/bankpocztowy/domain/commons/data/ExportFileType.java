/*
 * Enumerates three export file formats: CSV, MT_940 and PDF, without fields.
 */
package com.melsavia.bankpocztowy.domain.commons.data;

public enum ExportFileType {
    CSV, MT_940, PDF
}
