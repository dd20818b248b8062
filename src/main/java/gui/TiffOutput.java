/*
 * All the work is done in the constructor: it takes the TIFF writer's default metadata for the
 * image, adds X and Y resolution fields and an inch unit, then writes the image with that metadata
 * to the path, closing the stream and writer even when writing fails.
 */
package gui;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.plugins.tiff.BaselineTIFFTagSet;
import javax.imageio.plugins.tiff.TIFFDirectory;
import javax.imageio.plugins.tiff.TIFFField;
import javax.imageio.plugins.tiff.TIFFTag;
import javax.imageio.stream.ImageOutputStream;

/** Writes the image as a TIFF file whose resolution is the given dots per inch. */
public class TiffOutput {

  public TiffOutput(BufferedImage image, String path, int dpi) throws IOException {
    // Takes the first registered TIFF writer; if none is found, next() throws.
    ImageWriter writer = ImageIO.getImageWritersByFormatName("TIFF").next();
    IIOMetadata metadata = writer.getDefaultImageMetadata(new ImageTypeSpecifier(image), writer.getDefaultWriteParam());
    TIFFDirectory directory = TIFFDirectory.createFromMetadata(metadata);
    BaselineTIFFTagSet tags = BaselineTIFFTagSet.getInstance();
    // A TIFF rational is a numerator and a denominator, so {dpi, 1} stores, for example, 300/1, or
    // 300 dots per inch.
    long[][] resolution = new long[][] {{dpi, 1}};
    directory.addTIFFField(new TIFFField(tags.getTag(BaselineTIFFTagSet.TAG_X_RESOLUTION), TIFFTag.TIFF_RATIONAL, 1, resolution));
    directory.addTIFFField(new TIFFField(tags.getTag(BaselineTIFFTagSet.TAG_Y_RESOLUTION), TIFFTag.TIFF_RATIONAL, 1, resolution));
    directory.addTIFFField(new TIFFField(tags.getTag(BaselineTIFFTagSet.TAG_RESOLUTION_UNIT),
        BaselineTIFFTagSet.RESOLUTION_UNIT_INCH));
    File file = new File(path);
    // The old file is removed first, so bytes of a longer earlier file are not left past the end
    // of the new image.
    file.delete();
    ImageOutputStream out = ImageIO.createImageOutputStream(file);
    try {
      writer.setOutput(out);
      writer.write(null, new IIOImage(image, null, directory.getAsMetadata()), null);
    } finally {
      out.close();
      writer.dispose();
    }
  }

}
