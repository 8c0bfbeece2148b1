package ly.img.android.sdk.operator.export;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;

import ly.img.android.PESDK;
import ly.img.android.sdk.encoder.jpeg.ImglyJpeg;
import ly.img.android.sdk.exif.Exify;
import ly.img.android.sdk.exif.modes.ExifMode;
import ly.img.android.sdk.models.chunk.RectRecycler;
import ly.img.android.sdk.models.chunk.RequestI;
import ly.img.android.sdk.models.chunk.RequestResultI;
import ly.img.android.sdk.models.chunk.ResultRegionI;
import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorSaveSettings;
import ly.img.android.sdk.operator.Priority;
import ly.img.android.ui.utilities.MemoryUtility;

/**
 * Renders the image with the current state to the output file of the EditorSaveSettings,
 * and can upload a file to a given url with HTTP POST.
 *
 * Large images are encoded chunk by chunk with the ImglyJpeg encoder to stay inside the memory limit.
 */
public class ImageSaveOperation extends Operation<EditorSaveSettings> {
  private static int imageCounter = 0;

  public ImageSaveOperation() {
    super(EditorSaveSettings.class);
  }

  @NonNull
  @Override
  protected Priority getPriority() {
    return Priority.SHOW;
  }

  @Override
  protected String getIdentifier() {
    return getClass().getName();
  }


  @Override
  @Nullable
  synchronized public RequestResultI doOperation(Operator operator, EditorSaveSettings renderSettings,
      ResultRegionI renderRegion) {
    RequestResultI result = renderRegion.getRequestResult();
    /** Prepare the source Request */
    RequestI sourceRequest = renderRegion.generateSourceRequest();
    File outFile = new File(renderSettings.generateOutputFilePath());

    float sourceSampling = 1;
    sourceRequest.setSourceSampling(sourceSampling);
    Rect renderRect = getPreviousResultRect(operator, sourceSampling);

    // export format 2 is PNG
    if (renderSettings.determinedExportFormat() == 2) {
      /** Simple PNG rendering **/
      OutputStream outStream = null;

      try {
        /** Open an OutputStream to the file **/
        outStream = new BufferedOutputStream(new FileOutputStream(outFile));
        setLevelProgress(operator, 0, 2, 0);
        sourceRequest.setRect(renderRect);
        SourceRequestAnswerI answer = requestSourceAnswer(operator, sourceRequest);
        Bitmap srcBitmap = answer.getAsBitmap();
        srcBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
        setLevelProgress(operator, 0, 2, 1);

      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        /** Close the OutputStream */
        if (outStream != null) try {
          outStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      // The PNG branch returns null even on success, unlike the chunked JPEG branch, which returns
      // the request result.
      return null;
    } else if (renderRect.height() < 32 || renderRect.width() < 32) {
      /** Simple JPEG rendering of small images **/
      OutputStream outStream = null;

      try {
        /** Open an OutputStream to the file **/
        outStream = new BufferedOutputStream(new FileOutputStream(outFile));
        setLevelProgress(operator, 0, 2, 0);
        sourceRequest.setRect(renderRect);
        SourceRequestAnswerI answer = requestSourceAnswer(operator, sourceRequest);
        Bitmap srcBitmap = answer.getAsBitmap();
        srcBitmap.compress(Bitmap.CompressFormat.JPEG, renderSettings.getJpegQuality(), outStream);
        setLevelProgress(operator, 0, 2, 1);

      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        /** Close the OutputStream */
        if (outStream != null) try {
          outStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    } else {
      /** JPEG rendering with chunked rendering **/
      long maxMem = MemoryUtility.getMaxFreeMemory();
      // Only a sixth of the free memory is budgeted for the chunked render, leaving room for the
      // encoder and the other operations.
      maxMem /= 6;

      // Chunk count is width * height * memory factor * 4 bytes per ARGB pixel, divided by the
      // budget. For example, 4000 x 3000 at factor 2 needs 96,000,000 bytes, so a 24,000,000
      // budget gives 4 chunks.
      BigDecimal amountOfChunk = new BigDecimal(renderRect.width())
          .multiply(new BigDecimal(renderRect.height()))
          .multiply(getNecessaryMemory(operator)).multiply(new BigDecimal(4));
      amountOfChunk = amountOfChunk.divide(new BigDecimal(maxMem), MEMORY_MATH_CONTEXT);
      // Clamped to at least one so the height division below never divides by zero when the image
      // fits the budget.
      amountOfChunk = amountOfChunk.max(BigDecimal.ONE);

      // intValue truncates, so a ratio of 3.7 gives 3 chunks and each chunk slightly exceeds the
      // budget.
      int chunksOfImage = amountOfChunk.intValue();

      OutputStream outStream = null;
      try {
        /** Chunk dimensions for the JPEG encoder, aligned to 8 pixels **/
        int heightOfChunk = renderRect.height() / chunksOfImage;
        // The width is rounded down to a multiple of 8, so up to 7 right-hand columns are not
        // encoded.
        int chunkWidth = renderRect.width() / 8 * 8;
        // The chunk height is rounded up to a multiple of 8. For example, 3000 / 4 = 750 becomes
        // 752, so the last slice may reach past renderRect.bottom.
        int chunkHeight = (heightOfChunk + 7) / 8 * 8;

        /** Open an OutputStream to the file **/
        outStream = new BufferedOutputStream(new FileOutputStream(outFile));

        // The image is encoded chunk by chunk if it does not fit into the memory limit
        // or if the ImglyJpeg encoder is forced by the settings.
        if (renderSettings.isAlwaysUseImgLyEncoder() || chunksOfImage > 1) {
          ImglyJpeg encoder = new ImglyJpeg(
              chunkWidth, renderRect.height(), chunkHeight, renderSettings.getJpegQuality(),
              outStream
          );

          Rect renderSliceRect;
          for (int lineY = renderRect.top, chunkNum = 0;
               lineY < renderRect.bottom;
               lineY += chunkHeight, chunkNum++
              ) {
            setLevelProgress(operator, 0, chunksOfImage, chunkNum);
            renderSliceRect = RectRecycler.obtain(
                renderRect.left, lineY, renderRect.left + chunkWidth, lineY + chunkHeight
            );

            /** request source **/

            sourceRequest.setRect(renderSliceRect);
            SourceRequestAnswerI answer;

            // Collecting before each slice request frees the previous slice's bitmap before the
            // next one is allocated.
            System.gc();

            // Retry every second until an answer arrives; a missing bitmap is retried at most 5 times.
            int tryNum = 5;
            answer = requestSourceAnswer(operator, sourceRequest);
            // A null answer is retried without limit. A null bitmap stops being retried once
            // tryNum reaches 0, so compressBitmapChunk can then receive null.
            while (answer == null || (answer.getAsBitmap() == null && tryNum > 0)) {
              System.gc();
              try {
                Thread.sleep(1000);
              } catch (InterruptedException ignore) {
              }
              answer = requestSourceAnswer(operator, sourceRequest);
              tryNum--;
            }

            System.gc();
            /** push the data on encoder **/
            encoder.compressBitmapChunk(answer.getAsBitmap());

            answer.recycle();
            System.gc();
          }
          /** finish the JPEG file **/
          encoder.writeFileEnd();
          // Render Chunked JPEG done
          setLevelProgress(operator, 0, 2, 1);


        } else {
          // Small JPEG, rendered in one piece.
          setLevelProgress(operator, 0, 3, 0);
          sourceRequest.setRect(renderRect);
          SourceRequestAnswerI answer = requestSourceAnswer(operator, sourceRequest);
          setLevelProgress(operator, 0, 3, 1);
          Bitmap srcBitmap = answer.getAsBitmap();
          srcBitmap.compress(Bitmap.CompressFormat.JPEG, renderSettings.getJpegQuality(), outStream);
          answer.recycle();
          setLevelProgress(operator, 0, 3, 2);
        }
        // Flush the OutputStream so all data is stored on the filesystem before the EXIF data is written to this file.
        outStream.flush();

        /** Render Exif Blob **/
        ExifMode exifMode = renderSettings.getExifMode();
        // Orientation is reset to 1 because the rendered pixels already carry the rotation, so
        // viewers must not rotate them again.
        exifMode.setExifTagValue(Exify.TAG.ORIENTATION, (short) 1);
        exifMode.writeExif(operator.getStateModel(EditorLoadSettings.class).getImageSource(), outFile.getAbsolutePath());
        PESDK.saveEdit();
        // Only the large JPEG path reaches saveEdit and returns a result. IO errors fall through
        // to return null.
        return result;
      } catch (IOException e) {
        // Log the error; the written file may be damaged.
        e.printStackTrace();
      } finally {
        /** Close the OutputStream */
        if (outStream != null) try {
          outStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return null;
  }

  @Override
  protected BigDecimal getEstimatedMemoryConsumptionFactor(
      Operator operator, EditorSaveSettings settings) {
    // 1.5 for the rendered bitmap, plus what the ImglyJpeg encoder allocates per pixel.
    return new BigDecimal("1.5").add(ImglyJpeg.allocationFactor());
  }

  @Override
  public Rect getResultRect(Operator operator, float sourceSampling) {
    return getPreviousResultRect(operator, sourceSampling);
  }

  @Override
  public boolean isReady(EditorSaveSettings settings) {
    return true;
  }

  public int doUpload(final File fileName, String url) throws IOException {
    // The fixed boundary marks each multipart part and must not appear inside the uploaded bytes.
    String boundary = "===" + "askdkasdwmaxksdjkndijwqndqndqwj" + "===";

    HttpURLConnection connection;
    connection = (HttpURLConnection) new URL(url).openConnection();
    connection.setRequestMethod("POST");

    connection.setDoInput(true);
    connection.setDoOutput(true);
    connection.setUseCaches(false);
    connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

    OutputStream outputStream = connection.getOutputStream();
    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, "UTF-8"));


    writer.append("--").append(boundary);
    writer.append("\r\n");
    writer.append("Content-Disposition: form-data; name=\"result[name]\"");
    writer.append("\r\n");
    writer.append("Content-Type: text/plain; charset=UTF-8");
    writer.append("\r\n");
    writer.append("\r\n");
    // imageCounter is static and is not synchronized, so the names are unique only per process and
    // only when uploads are not concurrent.
    writer.append("image_" + imageCounter++);
    writer.append("\r\n");
    writer.flush();

    writer.append("--").append(boundary);
    writer.append("\r\n");
    String name = "image.jpg";
    writer.append("Content-Disposition: form-data; name=\"result[image]\"; filename=\"" +
        name + "\"");
    writer.append("\r\n");
    writer.append("Content-Type: image/jpeg");
    writer.append("\r\n");
    writer.append("Content-Transfer-Encoding: binary");
    writer.append("\r\n");
    writer.append("\r\n");
    writer.flush();

    FileInputStream fileInputStream = new FileInputStream(fileName);


    byte[] bytes = new byte[4096];
    int read;
    // The file bytes go straight to the raw stream, bypassing the writer. Both writer flushes
    // before and after keep the headers and the bytes in order.
    while ((read = fileInputStream.read(bytes)) != -1) {
      outputStream.write(bytes, 0, read);
    }
    outputStream.flush();


    writer.append("\r\n");
    writer.flush();

    // The closing boundary has a trailing "--" to end the multipart body.
    writer.append("--").append(boundary).append("--");
    writer.append("\r\n");

    writer.close();
    outputStream.close();

    // read the server's status code
    int status = connection.getResponseCode();
    connection.disconnect();
    return status;
  }

}
