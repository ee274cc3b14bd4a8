/*
 * Runs a Camera2 preview on a TextureView, preferring the back camera, and passes throttled
 * luminance frames to a QR decoder. Results, errors and flash support go back through three
 * callbacks on the main thread. Opening starts a camera thread and a decode thread, reads the
 * sensor characteristics, picks preview and YUV capture sizes through CameraMath, and opens the
 * device. Once a session is configured, a repeating preview request runs and a periodic focus task
 * is scheduled. Each frame arrives on the camera thread and is copied into one shared luma buffer
 * for the decode thread, with decodeBusy allowing only one frame in flight. pause, resume and
 * destroy toggle active and released, and closeCamera tears down the session, device, reader,
 * surface and both threads.
 */
package app.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.Display;
import android.view.Surface;
import android.view.TextureView;

import androidx.core.content.ContextCompat;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.functions.Function1;

public final class QrCameraPreview {
   /**
    * Period of autoFocusTask, and also the delay before its first run once a session is
    * configured.
    */
   private static final long FOCUS_INTERVAL_MILLIS = 2600L;
   /**
    * Window after a tap-to-focus or a detection during which the periodic refocus is skipped. With
    * a tap at t=0, a task run at t=1000 is skipped. The next run at t=3600 focuses because 3600 is
    * not below 2400.
    */
   private static final long FOCUS_SUPPRESS_MILLIS = 2400L;
   /**
    * Minimum gap between two frames handed to the decoder. At 65 ms this allows about 1000/65 ≈ 15
    * decodes per second.
    */
   private static final long VALID_DECODE_INTERVAL_MILLIS = 65L;
   public static final QrCameraPreview.Companion Companion = new QrCameraPreview.Companion();
   public final Context context;
   /**
    * Together with frameHeightRatio and the view size, this is passed to computeScanFrame to size
    * the on-screen scan frame that becomes the decode and metering regions.
    */
   public final float frameWidthRatio;
   public final float frameHeightRatio;
   /**
    * Receives a Boolean, while onError and onQrDetected receive Strings. All three are invoked
    * only from tasks posted to mainHandler.
    */
   public final Function1 onFlashSupportChanged;
   public final Function1 onError;
   public final Function1 onQrDetected;
   public final Handler mainHandler = new Handler(Looper.getMainLooper());
   /**
    * The camera and decode threads are created by startThreads and nulled by stopThreads. The
    * identity of cameraHandler also serves as the generation of the current open, which the device
    * callbacks compare against.
    */
   public HandlerThread cameraThread;
   public Handler cameraHandler;
   public HandlerThread decodeThread;
   public Handler decodeHandler;
   public final DecodeHints decodeHints = new DecodeHints();
   /**
    * Reusable luma buffer that only grows. The same array is handed to the decode thread, so it is
    * overwritten only after decodeBusy has been claimed again, which means after the previous
    * decode finished.
    */
   public byte[] frameBuffer = new byte[0];
   public TextureView textureView;
   public Surface previewSurface;
   public CameraDevice cameraDevice;
   public CameraCaptureSession captureSession;
   public CaptureRequest.Builder requestBuilder;
   public ImageReader imageReader;
   /**
    * previewSize and captureSize hold these defaults until openCamera replaces them with the sizes
    * chosen for the device.
    */
   public Size previewSize;
   public Size captureSize;
   /**
    * Used as the fallback when the characteristics report no orientation.
    */
   public int sensorOrientation;
   public boolean frontFacing;
   /**
    * Sensor coordinate space for metering. While it is null, tap focus does nothing and
    * meteringRegion is not recomputed.
    */
   public Rect activeArraySize;
   /**
    * When null, startFocusSequence only updates regions and exposure and sends no AF trigger.
    */
   public Integer afMode;
   public int targetRotation;
   public Integer antibandingMode;
   public int maxAfRegions;
   public int maxAeRegions;
   public Range exposureCompensationRange;
   public Rational exposureCompensationStep;
   /**
    * Reset to zero on each open and incremented on each periodic focus. CameraMath.exposureFactor
    * turns it into the exposure level used for compensation.
    */
   public int autoFocusCount;
   /**
    * Volatile because updateTransforms writes it while onImageAvailable reads it on the camera
    * thread.
    */
   public volatile DecodeRegion decodeRegion;
   public QrSensorRect meteringRegion;
   public boolean flashEnabled;
   public boolean flashSupported;
   /**
    * active is cleared by pause and set by resume. released is set once by destroy and never
    * cleared, so after destroy nothing reopens.
    */
   public boolean active;
   public boolean released;
   public boolean openingCamera;
   /**
    * Claimed with compareAndSet on the camera thread and released after the decode finishes, or on
    * any path where no decode task was posted.
    */
   public final AtomicBoolean decodeBusy;
   public final AtomicLong lastDecodeTime;
   public final AtomicLong lastManualFocusTime;
   public final AtomicLong lastDetectionTime;
   /**
    * Runs triggerAutoFocus. It is scheduled 1800 ms after a focus start in continuous AF modes.
    */
   public final Runnable focusTriggerTask;
   /**
    * Periodic focus loop on the camera thread. It stops by not rescheduling when the preview is
    * inactive or has no session, and it is restarted from onConfigured.
    */
   public final Runnable autoFocusTask;
   public final TextureView.SurfaceTextureListener surfaceTextureListener;
   
   public QrCameraPreview(Context context, float frameWidthRatio, float frameHeightRatio, Function1 onFlashSupportChanged, Function1 onError, Function1 onQrDetected) {
      this.context = context;
      this.frameWidthRatio = frameWidthRatio;
      this.frameHeightRatio = frameHeightRatio;
      this.onFlashSupportChanged = onFlashSupportChanged;
      this.onError = onError;
      this.onQrDetected = onQrDetected;
      this.previewSize = new Size(1280, 720);
      this.captureSize = new Size(1280, 720);
      this.sensorOrientation = 90;
      this.targetRotation = 90;
      // Starts active so that the first available surface opens the camera without calling resume.
      this.active = true;
      this.decodeBusy = new AtomicBoolean(false);
      this.lastDecodeTime = new AtomicLong(0L);
      this.lastManualFocusTime = new AtomicLong(0L);
      this.lastDetectionTime = new AtomicLong(0L);
      this.focusTriggerTask = new Runnable() {
         @Override
         public void run() {
            QrCameraPreview.this.triggerAutoFocus();
         }
      };
      this.autoFocusTask = new Runnable() {
         @Override
         public void run() {
            if (!QrCameraPreview.this.released && QrCameraPreview.this.active && QrCameraPreview.this.captureSession != null) {
               long now = System.currentTimeMillis();
               // Both checks compare against FOCUS_SUPPRESS_MILLIS, so a user tap or a fresh
               // decode result holds the periodic refocus off for one cycle.
               boolean recentManualFocus = now - QrCameraPreview.this.lastManualFocusTime.get() < FOCUS_SUPPRESS_MILLIS;
               boolean recentDetection = now - QrCameraPreview.this.lastDetectionTime.get() < FOCUS_SUPPRESS_MILLIS;

               if (!recentManualFocus && !recentDetection) {
                  QrCameraPreview.this.autoFocusCount = QrCameraPreview.this.autoFocusCount + 1;
                  float exposure = CameraMath.instance.exposureFactor(QrCameraPreview.this.autoFocusCount);
                  QrCameraPreview preview = QrCameraPreview.this;
                  preview.startFocusSequence(preview.meteringRegion, exposure);
               }

               // Rescheduling happens even when this cycle was skipped. Reading the handler fresh
               // means the loop ends once stopThreads has nulled it.
               Handler handler = QrCameraPreview.this.cameraHandler;
               if (handler != null) {
                  handler.postDelayed(this, FOCUS_INTERVAL_MILLIS);
               }
            }
         }
      };
      this.surfaceTextureListener = new TextureView.SurfaceTextureListener() {
         @Override
         public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (QrCameraPreview.this.active && !QrCameraPreview.this.released) {
               QrCameraPreview.this.openCamera(width, height);
            }

         }

         @Override
         public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true tells TextureView it may release the SurfaceTexture itself after the
            // camera is closed.
            QrCameraPreview.this.closeCamera();
            return true;
         }

         @Override
         public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            // The order matters: configureTransform recomputes targetRotation, and
            // updateTransforms then maps the scan frame using that new value.
            QrCameraPreview.this.configureTransform(width, height);
            QrCameraPreview.this.updateTransforms(width, height);
         }

         @Override
         public void onSurfaceTextureUpdated(SurfaceTexture surface) {
         }
      };
   }
   
   private static void applyTransform(TextureView view, Matrix matrix) {
      view.setTransform(matrix);
   }
   
   private static void deliverError(QrCameraPreview preview, String message) {
      preview.onError.invoke(message);
   }
   
   /**
    * Reads flashSupported when the posted task runs, not when it was posted.
    */
   private static void deliverFlashSupport(QrCameraPreview preview) {
      preview.onFlashSupportChanged.invoke(preview.flashSupported);
   }
   
   private static void deliverQr(QrCameraPreview preview, String text) {
      preview.onQrDetected.invoke(text);
   }
   
   /**
    * Runs on the camera thread via focusAt. It converts the tapped view point into a sensor-space
    * focus region, using the preview size, rotation and active array, and reuses the current
    * exposure level.
    */
   private static void focusAtPoint(QrCameraPreview preview, float x, float y, int viewWidth, int viewHeight) {
      Rect activeArray = preview.activeArraySize;
      if (activeArray == null) {
         return;
      }

      CameraMath math = CameraMath.instance;
      preview.startFocusSequence(math.computeFocusRegion(x, y, viewWidth, viewHeight, new QrFrameSize(preview.previewSize.getWidth(), preview.previewSize.getHeight()), preview.targetRotation, activeArray.width(), activeArray.height(), 0.1F), math.exposureFactor(preview.autoFocusCount));
   }
   
   /**
    * Runs on the camera thread as the ImageReader listener. It throttles frames, copies the Y
    * plane and posts one decode at a time.
    */
   private static void onImageAvailable(QrCameraPreview preview, ImageReader reader) {
      Image image = null;
      try {
         // acquireLatestImage discards older queued images, so a slow decoder sees the newest
         // frame. Any failure here is treated like no image.
         image = reader.acquireLatestImage();
      } catch (Exception ignored) {
      }

      if (image == null) {
         return;
      }

      // Records whether a decode task now owns the release of decodeBusy. Every other path must
      // release it here, or decoding would stop for good.
      boolean posted = false;
      try {
         if (preview.released || !preview.active) {
            return;
         }

         long now = System.currentTimeMillis();
         // throttle frames and decode only one at a time
         if (now - preview.lastDecodeTime.get() < VALID_DECODE_INTERVAL_MILLIS || !preview.decodeBusy.compareAndSet(false, true)) {
            return;
         }

         // The timestamp is set only after the busy flag is claimed, so frames rejected by the
         // throttle do not push the next decode back.
         preview.lastDecodeTime.set(now);
         Handler handler = preview.decodeHandler;
         if (handler == null) {
            preview.decodeBusy.set(false);
            return;
         }

         // Plane 0 of a YUV_420_888 image is the Y plane, so only luminance reaches the decoder.
         // For 1280x720 the buffer needs 921600 bytes.
         Image.Plane plane = image.getPlanes()[0];
         int width = image.getWidth();
         int height = image.getHeight();
         int size = width * height;
         if (preview.frameBuffer.length < size) {
            preview.frameBuffer = new byte[size];
         }

         ByteBuffer buffer = plane.getBuffer();
         // The row and pixel strides are passed so padding can be skipped. A false result drops
         // the frame and frees the busy flag.
         if (!QrDecoder.INSTANCE.copyLumaRows(buffer, width, height, plane.getRowStride(), plane.getPixelStride(), preview.frameBuffer)) {
            preview.decodeBusy.set(false);
            return;
         }

         // The region is snapshotted so a concurrent updateTransforms cannot change it partway
         // through a decode.
         DecodeRegion region = preview.decodeRegion;
         byte[] frame = preview.frameBuffer;
         posted = handler.post(() -> decodeFrame(preview, frame, width, height, region));
         if (!posted) {
            preview.decodeBusy.set(false);
         }
      } catch (Exception e) {
         if (!posted) {
            preview.decodeBusy.set(false);
         }
      } finally {
         // The image is always closed, even after posting, because its bytes were already copied.
         // This returns it to the reader's pool of 3 images.
         image.close();
      }
   }
   
   /**
    * Runs on the decode thread. decodeBusy is released in finally, so an early return or a decoder
    * exception still lets the next frame through.
    */
   private static void decodeFrame(QrCameraPreview preview, byte[] frameBuffer, int width, int height, DecodeRegion region) {
      try {
         if (preview.released || !preview.active) {
            return;
         }

         String text = QrDecoder.INSTANCE.decodeLuma(frameBuffer, width, height, region, preview.decodeHints, false);
         if (text != null && !preview.released) {
            // Marks the detection so autoFocusTask stops refocusing while the code is being
            // delivered. The text itself is delivered on the main thread.
            preview.lastDetectionTime.set(System.currentTimeMillis());
            preview.mainHandler.post(() -> deliverQr(preview, text));
         }
      } catch (Exception ignored) {
      } finally {
         preview.decodeBusy.set(false);
      }
   }
   
   /**
    * Opens at once only if the surface already exists. Otherwise surfaceTextureListener opens the
    * camera when the surface becomes available.
    */
   public final void attachTextureView(TextureView view) {
      this.textureView = view;
      if (view.isAvailable() && this.cameraDevice == null && !this.openingCamera && this.active && !this.released) {
         this.openCamera(view.getWidth(), view.getHeight());
      }

   }
   
   /**
    * Teardown order: pending focus tasks are removed first so none runs against a closing session,
    * then the session, device, reader and surface are closed, then the threads stop. Each close
    * swallows its exception so later steps still run.
    */
   public final void closeCamera() {
      this.openingCamera = false;
      Handler handler = this.cameraHandler;
      if (handler != null) {
         handler.removeCallbacks(this.autoFocusTask);
      }

      handler = this.cameraHandler;
      if (handler != null) {
         handler.removeCallbacks(this.focusTriggerTask);
      }

      try {
         CameraCaptureSession session = this.captureSession;
         if (session != null) {
            session.close();
         }
      } catch (Exception ignored) {
      }

      this.captureSession = null;
      this.requestBuilder = null;

      try {
         CameraDevice device = this.cameraDevice;
         if (device != null) {
            device.close();
         }
      } catch (Exception ignored) {
      }

      this.cameraDevice = null;

      try {
         ImageReader reader = this.imageReader;
         if (reader != null) {
            reader.close();
         }
      } catch (Exception ignored) {
      }

      this.imageReader = null;

      try {
         Surface surface = this.previewSurface;
         if (surface != null) {
            surface.release();
         }
      } catch (Exception ignored) {
      }

      this.previewSurface = null;
      this.stopThreads();
      // Cleared last so the next open can decode even if a frame was mid-flight when the threads
      // stopped.
      this.decodeBusy.set(false);
   }
   
   /**
    * Computes a matrix that maps preview buffers onto the view with a center-crop fill. It also
    * refreshes targetRotation as a side effect.
    */
   public final void configureTransform(int viewWidth, int viewHeight) {
      TextureView view = this.textureView;
      if (view == null) {
         return;
      }

      if (viewWidth > 0 && viewHeight > 0) {
         Display display = view.getDisplay();
         int rotation;
         if (display != null) {
            rotation = display.getRotation();
         } else {
            rotation = 0;
         }

         int rotationDegrees;
         // Display rotation constants 1, 2 and 3 are 90, 180 and 270 degrees. Any other value maps
         // to 0.
         if (rotation != 1) {
            if (rotation != 2) {
               if (rotation != 3) {
                  rotationDegrees = 0;
               } else {
                  rotationDegrees = 270;
               }
            } else {
               rotationDegrees = 180;
            }
         } else {
            rotationDegrees = 90;
         }

         int target = CameraMath.instance.computeTargetRotation(this.sensorOrientation, rotationDegrees, this.frontFacing);
         this.targetRotation = target;
         // At 90 or 270 the buffer is drawn on its side, so its width and height swap before the
         // aspect ratios are compared.
         boolean swapped = target == 90 || target == 270;

         float bufferWidth;
         if (swapped) {
            bufferWidth = (float)this.previewSize.getHeight();
         } else {
            bufferWidth = (float)this.previewSize.getWidth();
         }

         float bufferHeight;
         if (swapped) {
            bufferHeight = (float)this.previewSize.getWidth();
         } else {
            bufferHeight = (float)this.previewSize.getHeight();
         }

         if (!(bufferWidth <= 0.0F) && !(bufferHeight <= 0.0F)) {
            float width = (float)viewWidth;
            float centerX = width / 2.0F;
            float height = (float)viewHeight;
            float centerY = height / 2.0F;
            float viewAspect = width / height;
            float bufferAspect = bufferWidth / bufferHeight;
            Matrix matrix = new Matrix();
            // This branch handles rotations 0 and 180. It stretches one axis so the buffer covers
            // the view. For example, a swapped 720x1280 buffer (aspect 0.5625) in a 1080x2160 view
            // (aspect 0.5) gets scaleX=1.125 and scaleY=1.
            if (rotation != 1 && rotation != 3) {
               float scaleX;
               float scaleY;
               if (bufferAspect > viewAspect) {
                  scaleX = bufferAspect / viewAspect;
                  scaleY = 1.0F;
               } else {
                  scaleX = 1.0F;
                  scaleY = viewAspect / bufferAspect;
               }

               matrix.setScale(scaleX, scaleY, centerX, centerY);
               if (rotation == 2) {
                  matrix.postRotate(180.0F, centerX, centerY);
               }
            } else {
               // This branch handles rotations 90 and 270. For a 1920x1080 view and a 1280x720
               // preview, scale=max(1.5,1.5)=1.5, giving an X scale of 720/1920*1.5=0.5625 and a Y
               // scale of 1280/1080*1.5≈1.78.
               float scale = Math.max(height / (float)this.previewSize.getHeight(), width / (float)this.previewSize.getWidth());
               matrix.setScale((float)this.previewSize.getHeight() / width * scale, (float)this.previewSize.getWidth() / height * scale, centerX, centerY);
               // (rotation-2)*90 yields -90 for rotation 1 and +90 for rotation 3.
               matrix.postRotate((float)((rotation - 2) * 90), centerX, centerY);
            }

            // setTransform is applied on the main thread because this method is also reached from
            // the listener and from openCamera.
            this.mainHandler.post(() -> applyTransform(view, matrix));
         }
      }
   }
   
   /**
    * released is set before closing so that in-flight callbacks such as onOpened and onConfigured
    * close what they receive instead of storing it.
    */
   public final void destroy() {
      this.released = true;
      this.closeCamera();
      this.textureView = null;
   }
   
   public final void focusAt(float x, float y, int viewWidth, int viewHeight) {
      Handler handler = this.cameraHandler;
      if (handler == null) {
         return;
      }

      if (!this.released && this.active && viewWidth > 0 && viewHeight > 0) {
         // Stamped on the caller's thread right away, so the periodic focus backs off even before
         // the posted focus runs.
         this.lastManualFocusTime.set(System.currentTimeMillis());
         handler.post(() -> focusAtPoint(this, x, y, viewWidth, viewHeight));
      }
   }
   
   /**
    * Converts a level into an AE compensation index through CameraMath, using the device range and
    * step. If either is unknown, the builder is left unchanged.
    */
   public final void focusExposure(CaptureRequest.Builder builder, float level) {
      Range range = this.exposureCompensationRange;
      if (range == null) {
         return;
      }

      Rational step = this.exposureCompensationStep;
      if (step == null) {
         return;
      }

      CameraMath math = CameraMath.instance;
      int lower = ((Number)range.getLower()).intValue();
      int upper = ((Number)range.getUpper()).intValue();
      int compensation = math.computeExposureCompensation(lower, upper, step.getNumerator(), step.getDenominator(), level);
      builder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, compensation);
   }
   
   /**
    * A null or empty region leaves any previously set regions in the builder. AF and AE regions
    * are set only when the device reports support for at least one region of that kind.
    */
   public final void applyMeteringRegions(CaptureRequest.Builder builder, QrSensorRect region) {
      if (region != null && region.getWidth() > 0 && region.getHeight() > 0) {
         // The weight of 999 sits just under the 1000 maximum for metering rectangles.
         MeteringRectangle[] rectangles = {new MeteringRectangle(new Rect(region.getLeft(), region.getTop(), region.getRight(), region.getBottom()), 999)};
         if (this.maxAfRegions > 0) {
            builder.set(CaptureRequest.CONTROL_AF_REGIONS, rectangles);
         }

         if (this.maxAeRegions > 0) {
            builder.set(CaptureRequest.CONTROL_AE_REGIONS, rectangles);
         }
      }
   }
   
   /**
    * Uses the same mapping as configureTransform, and falls back to 0 when no view or display is
    * attached.
    */
   public final int getDisplayRotation() {
      TextureView view = this.textureView;
      int degrees = 0;
      int rotation;
      Display display;
      if (view != null && (display = view.getDisplay()) != null) {
         rotation = display.getRotation();
      } else {
         rotation = 0;
      }

      if (rotation != 1) {
         if (rotation != 2) {
            if (rotation == 3) {
               degrees = 270;
            }
         } else {
            degrees = 180;
         }
      } else {
         degrees = 90;
      }

      return degrees;
   }
   
   public final TextureView.SurfaceTextureListener getSurfaceTextureListener() {
      return this.surfaceTextureListener;
   }
   
   /**
    * Returns the first camera whose LENS_FACING is 1, the back value. Otherwise it returns the
    * last id, or null when the list is empty.
    */
   public final String findCameraId(CameraManager manager) throws CameraAccessException {
      String[] cameraIdList = manager.getCameraIdList();

      for (String cameraId : cameraIdList) {
         Integer lensFacing = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.LENS_FACING);
         // prefer the back camera
         if (lensFacing != null && lensFacing == 1) {
            return cameraId;
         }
      }

      return cameraIdList.length == 0 ? null : cameraIdList[cameraIdList.length - 1];
   }
   
   /**
    * A permission denial returns silently with no error callback. The StateCallback runs on
    * mainHandler, while the ImageReader delivers on the camera thread.
    */
   public final void openCamera(int width, int height) {
      if (this.cameraDevice == null && !this.openingCamera && !this.released && this.active) {
         // 0 is PERMISSION_GRANTED.
         if (ContextCompat.checkSelfPermission(this.context, "android.permission.CAMERA") != 0) {
            return;
         }

         // openingCamera blocks a second open while the asynchronous open is pending. Every
         // failure path and every callback of the current open below resets it.
         this.openingCamera = true;
         this.startThreads();
         Handler handler = this.cameraHandler;
         if (handler == null) {
            this.openingCamera = false;
            return;
         }

         // "camera" is the key for CameraManager.
         Object systemService = this.context.getSystemService("camera");
         CameraManager manager;
         if (systemService instanceof CameraManager) {
            manager = (CameraManager)systemService;
         } else {
            manager = null;
         }

         if (manager == null) {
            this.openingCamera = false;
            this.notifyError("未检测到可用相机服务");
            return;
         }

         try {
            String cameraId = this.findCameraId(manager);
            if (cameraId == null) {
               this.openingCamera = false;
               this.notifyError("当前设备没有可用摄像头，可使用相册识别或粘贴链接");
               return;
            }

            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            this.flashSupported = Boolean.TRUE.equals(characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE));
            // Flash support is reported on every successful characteristics read, before the
            // device has opened.
            this.mainHandler.post(() -> deliverFlashSupport(this));
            Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            this.sensorOrientation = orientation == null ? 90 : orientation;
            Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
            // LENS_FACING 0 is the front value, which CameraMath uses to adjust the rotation.
            this.frontFacing = lensFacing != null && lensFacing == 0;
            this.activeArraySize = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            CameraMath math = CameraMath.instance;
            this.afMode = math.parseAfModes(characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES));
            this.antibandingMode = math.parseAntibandingModes(characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_ANTIBANDING_MODES));
            // Missing region counts become 0, which turns off AF and AE region setting in
            // applyMeteringRegions.
            Integer maxAf = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
            this.maxAfRegions = maxAf == null ? 0 : maxAf;
            Integer maxAe = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
            this.maxAeRegions = maxAe == null ? 0 : maxAe;
            this.exposureCompensationRange = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
            this.exposureCompensationStep = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
            this.autoFocusCount = 0;
            int displayRotation = this.getDisplayRotation();
            // The initial rotation comes from the display. configureTransform recomputes it the
            // same way just below.
            this.targetRotation = math.computeTargetRotation(this.sensorOrientation, displayRotation, this.frontFacing);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Size[] previewOutputSizes;
            List<QrFrameSize> previewSizes;
            // A missing map or missing sizes become an empty list, so CameraMath always receives a
            // non-null list.
            if (map != null && (previewOutputSizes = map.getOutputSizes(SurfaceTexture.class)) != null) {
               previewSizes = new ArrayList<>(previewOutputSizes.length);
               for (Size size : previewOutputSizes) {
                  previewSizes.add(new QrFrameSize(size.getWidth(), size.getHeight()));
               }
            } else {
               previewSizes = null;
            }

            if (previewSizes == null) {
               previewSizes = Collections.emptyList();
            }

            List<QrFrameSize> captureSizes = null;
            if (map != null) {
               // 35 = ImageFormat.YUV_420_888
               Size[] captureOutputSizes = map.getOutputSizes(35);
               if (captureOutputSizes != null) {
                  captureSizes = new ArrayList<>(captureOutputSizes.length);
                  for (Size size : captureOutputSizes) {
                     captureSizes.add(new QrFrameSize(size.getWidth(), size.getHeight()));
                  }
               }
            }

            List<QrFrameSize> yuvSizes = captureSizes == null ? Collections.emptyList() : captureSizes;
            // The capture size is chosen relative to the selected preview size, so decode
            // coordinates can be derived from the same scan frame.
            QrFrameSize selectedPreview = math.selectPreviewSize(previewSizes, width, height, this.targetRotation);
            QrFrameSize selectedCapture = math.selectCaptureSize(yuvSizes, selectedPreview);
            this.previewSize = new Size(selectedPreview.getWidth(), selectedPreview.getHeight());
            this.captureSize = new Size(selectedCapture.getWidth(), selectedCapture.getHeight());
            // Runs after the sizes are chosen because both the transform and the decode region
            // depend on previewSize and captureSize.
            this.configureTransform(width, height);
            this.updateTransforms(width, height);
            ImageReader oldReader = this.imageReader;
            if (oldReader != null) {
               oldReader.close();
            }

            // Uses YUV_420_888 with up to 3 images, matching the capture size.
            ImageReader reader = ImageReader.newInstance(this.captureSize.getWidth(), this.captureSize.getHeight(), 35, 3);
            reader.setOnImageAvailableListener(availableReader -> onImageAvailable(this, availableReader), handler);
            this.imageReader = reader;
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
               @Override
               public void onDisconnected(CameraDevice camera) {
                  // Resets openingCamera only if this callback belongs to the current open
                  // generation, so a stale callback cannot unblock a newer open.
                  if (QrCameraPreview.this.cameraHandler == handler) {
                     QrCameraPreview.this.openingCamera = false;
                  }
                  camera.close();
                  if (QrCameraPreview.this.cameraDevice == camera) {
                     QrCameraPreview.this.cameraDevice = null;
                  }

               }

               @Override
               public void onError(CameraDevice camera, int error) {
                  camera.close();
                  if (QrCameraPreview.this.cameraDevice == camera) {
                     QrCameraPreview.this.cameraDevice = null;
                  }

                  // Errors from a superseded open are not reported.
                  if (QrCameraPreview.this.cameraHandler == handler) {
                     QrCameraPreview.this.openingCamera = false;
                     QrCameraPreview.this.notifyError("打开相机失败，请尝试相册识别或粘贴链接");
                  }
               }

               @Override
               public void onOpened(CameraDevice camera) {
                  // pause or destroy may have happened while the device was opening, which replaces
                  // the camera thread. In that case the new device is closed at once instead of
                  // being stored.
                  if (!QrCameraPreview.this.released && QrCameraPreview.this.active && QrCameraPreview.this.cameraHandler == handler) {
                     QrCameraPreview.this.openingCamera = false;
                     QrCameraPreview.this.cameraDevice = camera;
                     QrCameraPreview.this.createPreviewSession(camera);
                  } else {
                     camera.close();
                  }

               }
            }, this.mainHandler);
         } catch (Exception e) {
            // Any exception during the setup above ends the open attempt with a generic error.
            this.openingCamera = false;
            this.notifyError("无法启动相机预览，请尝试相册识别或粘贴链接");
         }
      }

   }
   
   /**
    * Clears active before closing, so the listener's onSurfaceTextureAvailable and
    * attachTextureView will not reopen until resume.
    */
   public final void pause() {
      this.active = false;
      this.closeCamera();
   }
   
   public final void notifyError(String message) {
      this.mainHandler.post(() -> deliverError(this, message));
   }
   
   /**
    * Sends a one-shot AF_TRIGGER_CANCEL (2), then resubmits the repeating request with the trigger
    * idle. In continuous modes this lets AF resume scanning after a focus start.
    */
   public final void triggerAutoFocus() {
      CameraCaptureSession session = this.captureSession;
      if (session == null) {
         return;
      }

      CaptureRequest.Builder builder = this.requestBuilder;
      if (builder == null) {
         return;
      }

      Handler handler = this.cameraHandler;
      if (handler == null) {
         return;
      }

      if (!this.released && this.active) {
         try {
            builder.set(CaptureRequest.CONTROL_AF_TRIGGER, 2);
            session.capture(builder.build(), null, handler);
            // The trigger goes back to idle in the shared builder before the repeating request is
            // rebuilt, so later builds do not repeat the cancel.
            builder.set(CaptureRequest.CONTROL_AF_TRIGGER, 0);
            session.setRepeatingRequest(builder.build(), null, handler);
         } catch (Exception ignored) {
         }
      }
   }
   
   /**
    * Reopens only when the surface exists and no device is open or opening. Otherwise the surface
    * listener opens the camera later.
    */
   public final void resume() {
      this.active = true;
      TextureView view = this.textureView;
      if (view != null) {
         if (view.isAvailable() && this.cameraDevice == null && !this.openingCamera && !this.released) {
            this.openCamera(view.getWidth(), view.getHeight());
         }

      }
   }
   
   /**
    * The flag is stored even without a session, so createPreviewSession picks it up on the next
    * open.
    */
   public final void setFlashEnabled(boolean enabled) {
      this.flashEnabled = enabled;
      CameraCaptureSession session = this.captureSession;
      if (session != null) {
         CaptureRequest.Builder builder = this.requestBuilder;
         if (builder != null) {
            if (!this.flashSupported) {
               return;
            }

            Handler handler = this.cameraHandler;
            if (handler != null) {
               // The request is applied on the camera thread, with the session captured now so
               // applyFlashRequest can ignore it if the session was replaced.
               handler.post(() -> applyFlashRequest(this, session, builder, handler));
            }

         }
      }
   }
   
   /**
    * Idempotent: each thread is created only when its field is null.
    */
   public final void startThreads() {
      if (this.cameraThread == null) {
         HandlerThread thread = new HandlerThread("qr-camera");
         thread.start();
         this.cameraThread = thread;
         this.cameraHandler = new Handler(thread.getLooper());
      }

      if (this.decodeThread == null) {
         HandlerThread thread = new HandlerThread("qr-decode");
         thread.start();
         this.decodeThread = thread;
         this.decodeHandler = new Handler(thread.getLooper());
      }

   }
   
   /**
    * Builds the repeating request that targets both the preview surface and the ImageReader, then
    * configures a session with exactly those two outputs. Any missing view, texture, reader or
    * handler makes it return without an error.
    */
   public final void createPreviewSession(CameraDevice device) {
      TextureView view = this.textureView;
      if (view != null) {
         SurfaceTexture surfaceTexture = view.getSurfaceTexture();
         if (surfaceTexture != null) {
            ImageReader reader = this.imageReader;
            if (reader != null) {
               Handler handler = this.cameraHandler;
               if (handler != null) {
                  try {
                     // The texture buffers are sized to previewSize so that the transform computed
                     // from the same size fits them.
                     surfaceTexture.setDefaultBufferSize(this.previewSize.getWidth(), this.previewSize.getHeight());
                     Surface oldSurface = this.previewSurface;
                     if (oldSurface != null) {
                        oldSurface.release();
                     }

                     Surface surface = new Surface(surfaceTexture);
                     this.previewSurface = surface;
                     // 1 = TEMPLATE_PREVIEW
                     CaptureRequest.Builder builder = device.createCaptureRequest(1);
                     builder.addTarget(surface);
                     builder.addTarget(reader.getSurface());
                     // CONTROL_MODE, AE_MODE and AWB_MODE value 1 select auto, AE on and auto
                     // white balance.
                     builder.set(CaptureRequest.CONTROL_MODE, 1);
                     builder.set(CaptureRequest.CONTROL_AE_MODE, 1);
                     builder.set(CaptureRequest.CONTROL_AWB_MODE, 1);
                     Integer focusMode = this.afMode;
                     if (focusMode != null) {
                        builder.set(CaptureRequest.CONTROL_AF_MODE, focusMode.intValue());
                     }

                     Integer antibanding = this.antibandingMode;
                     if (antibanding != null) {
                        builder.set(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, antibanding.intValue());
                     }

                     this.applyMeteringRegions(builder, this.meteringRegion);
                     float exposure;
                     // Without flash, the preview starts at an exposure level of -0.5. With the
                     // torch on, it uses 0.
                     if (this.flashEnabled) {
                        exposure = 0.0F;
                     } else {
                        exposure = -0.5F;
                     }

                     this.focusExposure(builder, exposure);
                     if (this.flashSupported && this.flashEnabled) {
                        // 2 = FLASH_MODE_TORCH
                        builder.set(CaptureRequest.FLASH_MODE, 2);
                     }

                     // Stored before the session exists. Focus and flash code check captureSession
                     // first, so they do not use the builder until onConfigured.
                     this.requestBuilder = builder;
                     device.createCaptureSession(Arrays.asList(new Surface[]{surface, reader.getSurface()}), new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                           QrCameraPreview.this.notifyError("相机配置失败，请尝试相册识别或粘贴链接");
                        }

                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                           // A session that arrives after destroy, or after the device was
                           // cleared, is closed instead of being kept.
                           if (!QrCameraPreview.this.released && QrCameraPreview.this.cameraDevice != null) {
                              QrCameraPreview.this.captureSession = session;

                              try {
                                 builder.set(CaptureRequest.CONTROL_AF_TRIGGER, 0);
                                 session.setRepeatingRequest(builder.build(), null, handler);
                                 // Removing the task first keeps a single focus loop running per
                                 // session.
                                 handler.removeCallbacks(QrCameraPreview.this.autoFocusTask);
                                 handler.postDelayed(QrCameraPreview.this.autoFocusTask, FOCUS_INTERVAL_MILLIS);
                              } catch (Exception e) {
                                 QrCameraPreview.this.notifyError("相机预览启动失败，请尝试相册识别或粘贴链接");
                              }

                           } else {
                              session.close();
                           }
                        }
                     }, handler);
                  } catch (Exception e) {
                     this.notifyError("相机预览初始化失败，请尝试相册识别或粘贴链接");
                  }
               }
            }

         }
      }
   }
   
   /**
    * Pending messages are cleared first so quitSafely exits quickly. Each join waits at most 400
    * ms, and the fields are nulled either way.
    */
   public final void stopThreads() {
      Handler handler = this.cameraHandler;
      if (handler != null) {
         handler.removeCallbacksAndMessages(null);
      }

      HandlerThread thread = this.cameraThread;
      if (thread != null) {
         thread.quitSafely();

         try {
            thread.join(400L);
         } catch (InterruptedException ignored) {
         }
      }

      this.cameraThread = null;
      this.cameraHandler = null;
      handler = this.decodeHandler;
      if (handler != null) {
         handler.removeCallbacksAndMessages(null);
      }

      thread = this.decodeThread;
      if (thread != null) {
         thread.quitSafely();

         try {
            thread.join(400L);
         } catch (InterruptedException ignored) {
         }
      }

      this.decodeThread = null;
      this.decodeHandler = null;
   }
   
   /**
    * Applies the region and exposure, cancels any running AF scan, restores the repeating request,
    * then starts a new AF scan. In continuous modes it schedules a cancel 1800 ms later.
    */
   public final void startFocusSequence(QrSensorRect region, float exposure) {
      CameraCaptureSession session = this.captureSession;
      if (session != null) {
         CaptureRequest.Builder builder = this.requestBuilder;
         if (builder != null) {
            Handler handler = this.cameraHandler;
            if (handler != null) {
               if (!this.released && this.active) {
                  try {
                     // Removing the pending trigger keeps only the newest focus start's delayed
                     // cancel.
                     handler.removeCallbacks(this.focusTriggerTask);
                     this.applyMeteringRegions(builder, region);
                     // While the torch is on, compensation stays at the 0 set by the flash path.
                     if (!this.flashEnabled) {
                        this.focusExposure(builder, exposure);
                     }

                     if (this.afMode != null) {
                        // AF_TRIGGER_CANCEL (2) is sent as a one-shot capture so it is not
                        // repeated every frame.
                        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, 2);
                        session.capture(builder.build(), null, handler);
                     }

                     builder.set(CaptureRequest.CONTROL_AF_TRIGGER, 0);
                     session.setRepeatingRequest(builder.build(), null, handler);
                     if (this.afMode != null) {
                        // AF_TRIGGER_START (1) is also a one-shot capture. The builder is reset to
                        // idle right after, so the repeating request it builds later does not
                        // restart the scan.
                        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, 1);
                        session.capture(builder.build(), null, handler);
                        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, 0);
                        Integer mode = this.afMode;
                        // continuous AF modes (picture = 4, video = 3) get a delayed re-trigger
                        if (mode != null && (mode == 4 || mode == 3)) {
                           handler.postDelayed(this.focusTriggerTask, 1800L);
                        }
                     }
                  } catch (Exception ignored) {
                  }

               }
            }
         }
      }
   }

   /**
    * Recomputes the decode and metering regions from the view size. The caller must have updated
    * targetRotation first.
    */
   public final void updateTransforms(int width, int height) {
      if (width > 0 && height > 0) {
         CameraMath math = CameraMath.instance;
         // The scan frame is built in view pixels from the two ratios, then mapped into preview
         // buffer coordinates using targetRotation.
         PreviewFrame frame = math.mapFrameToPreview(math.computeScanFrame(width, height, this.frameWidthRatio, this.frameHeightRatio), width, height, new QrFrameSize(this.previewSize.getWidth(), this.previewSize.getHeight()), this.targetRotation);
         // Scaled to captureSize, because decoding reads ImageReader frames, which can differ from
         // the preview size.
         this.decodeRegion = math.toDecodeRegion(frame, this.captureSize.getWidth(), this.captureSize.getHeight());
         Rect activeArray = this.activeArraySize;
         if (activeArray != null && activeArray.width() > 0 && activeArray.height() > 0) {
            // Left unchanged when the active array is unknown or empty.
            this.meteringRegion = math.toMeteringRegion(frame, activeArray.width(), activeArray.height(), 0.24F);
         }
      }
   }

   /**
    * Runs on the camera thread and rebuilds the repeating request with the torch on (2) or off
    * (0).
    */
   private static void applyFlashRequest(
           QrCameraPreview preview,
           CameraCaptureSession session,
           CaptureRequest.Builder builder,
           Handler cameraHandler
   ) {
      try {
         // Acts only if this is still the live session. A toggle queued before a reopen is
         // dropped.
         if (!preview.released && preview.captureSession == session) {
            builder.set(
                    CaptureRequest.FLASH_MODE,
                    preview.flashEnabled ? 2 : 0
            );

            // Turning the torch off restores the periodic exposure level derived from
            // autoFocusCount, instead of the -0.5 used at session start.
            preview.focusExposure(
                    builder,
                    preview.flashEnabled ? 0.0F
                            : CameraMath.instance.exposureFactor(preview.autoFocusCount)
            );

            builder.set(
                    CaptureRequest.CONTROL_AF_TRIGGER,
                    0
            );

            session.setRepeatingRequest(
                    builder.build(),
                    null,
                    cameraHandler
            );
         }
      } catch (Exception ignored) {
         // intentionally ignored
      }
   }
   
   public static final class Companion {
      public Companion() {
      }
   }
}
