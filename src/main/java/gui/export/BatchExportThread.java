package gui.export;

import java.io.File;

import javax.swing.JOptionPane;

import gui.AppConfig;

/**
 * Reads each listed project and writes its sheet at the dialog's pixel size and format into the
 * export folder, named after the project file.
 */
class BatchExportThread extends Thread {

    private BatchOutputJDialog dialog;

    BatchExportThread(BatchOutputJDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        String format = String.valueOf(dialog.formatComboBox.getSelectedItem());
        // "JPG (72dpi)" -> JPG, "TIFF (300dpi)" -> TIFF300dpi, "SVG (vector image)" -> SVG
        String type = format.substring(0, format.indexOf(' '));
        String extension = type.toLowerCase();
        if (type.equals("TIFF")) {
            type = format.startsWith("TIFF (600") ? "TIFF600dpi" : "TIFF300dpi";
        }
        String folder = dialog.exportFolderField.getText().trim();
        for (Object o : dialog.selectedFiles) {
            File file = (File) o;
            try {
                dialog.project = new Project(file);
                Sheet sheet = dialog.project.getSheet();
                ImageRenderer.write(sheet.getPages(), sheet.getWidth(), sheet.getHeight(), dialog.width, dialog.height,
                    new File(folder, AppConfig.baseName(file.getName(), extension)).getPath(), type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        JOptionPane.showMessageDialog(dialog, "Batch export complete.", "Information", JOptionPane.INFORMATION_MESSAGE);
    }
}
