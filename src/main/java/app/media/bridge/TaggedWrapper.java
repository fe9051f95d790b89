/*
 * Packs many unrelated roles into one class. An integer kind picks the role, and a single untyped
 * payload holds that role's state. Each method casts payload to the type its role needs, so
 * calling a method on an instance built for a different role fails with ClassCastException. The
 * roles cover Matroska element and block parsing, ID3 tag peeking, WebSocket client logging with
 * cancel and reconnect, analytics session tracking, Room-style migration registration, toolbar and
 * overflow menu callbacks, dependency providers, XML manifest parsing, image decoding, audio sink
 * errors and event-stream listening. No state is shared between instances; each method reads or
 * mutates only its own payload.
 */
package app.media.bridge;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Handler;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.afh;

import com.google.android.gms.internal.measurement.aqp;
import com.google.android.gms.internal.measurement.vhz;
import com.google.android.gms.internal.measurement.zoj;

import io.flutter.view.buf;

import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.analytics.AnalyticsLog;
import app.analytics.AnalyticsLogger;
import app.analytics.AnalyticsPreferences;
import app.analytics.AnalyticsService;
import app.analytics.ClientEventLogger;
import app.analytics.MenuModeListener;
import app.analytics.SessionController;
import app.analytics.StatusCodes;
import app.analytics.StatusValue;

import app.quavilio.ConnectionState;
import app.quavilio.WebSocketClient;

import app.parcel.BoundedMap;

import audio.Api29Helper;
import audio.Api32Helper;
import audio.AudioRenderer;
import audio.AudioSettings;
import audio.SinkErrorTask;

import checks.Check;

import codec.StringCodec;

import config.Defaults;

import db.Migration;

import display.DisplayHelper;

import errors.ParserException;

import events.EventSink;
import events.QueuedEventSink;
import events.StreamHandler;

import extract.Headers;
import extract.InputReader;

import framerate.DisplayListener;

import hooks.MenuEntryProvider;

import id3.FramePredicate;
import id3.Id3Decoder;

import imaging.DecodeOptions;
import imaging.HeaderListener;

import inject.DelegateProvider;
import inject.InstanceProvider;
import inject.Provider;

import listeners.OnEventListener;

import loading.SourceInputStream;
import loading.UriParser;

import logging.Logger;

import manifest.Manifest;
import manifest.ManifestParser;

import media.AudioEventDispatcher;
import media.ColorMapping;
import media.PlaybackListener;

import menu.ConstructorConstructor;
import menu.MenuCallback;
import menu.MenuModel;
import menu.Metadata;

import metadata.MetadataEntries;

import mkv.MatroskaReader;
import mkv.TrackInfo;
import mkv.VarintReader;

import net.HttpResponse;
import net.WebSocketConnection;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import socket.WebSocketSession;

import storage.EventDatabaseHelper;

import timekeeping.Clock;

import timing.TimeSource;

import transport.Dependency;
import transport.DependentComponent;
import transport.TimedComponent;

import util.Node;
import util.Platform;

import widget.OverflowPresenter;
import widget.PendingCall;
import widget.StateListener;

/**
 * The interfaces are implemented together so one object can be handed to any of these APIs; only
 * the callbacks that match the payload chosen at construction behave meaningfully.
 */
public class TaggedWrapper
        implements StreamHandler, UriParser, Metadata, StateListener, MenuCallback, Provider, PlaybackListener,
        io.flutter.plugin.editing.mfx, DisplayHelper, ClientEventLogger {

    /** Selects which role this instance plays; fixed at construction. */
    public final int kind;
    /** Role-specific state, interpreted according to {@link #kind}. */
    public Object payload;

    /**
     * Picks a default payload for the tag. Tags without a case, including 10 and 11 that get()
     * switches on, fall to the default BoundedMap, so provider roles must use the two-argument
     * constructor instead.
     */
    public TaggedWrapper(int tag) {
        this.kind = tag;
        switch (tag) {
            case 3:
                this.payload = new SparseArray<>();
                return;
            case 6:
                // The factory is created once here and reused by parseXmlFromUri, which asks it
                // for a fresh parser per call.
                try {
                    this.payload = XmlPullParserFactory.newInstance();
                    return;
                } catch (XmlPullParserException e) {
                    // Wraps the checked exception so the constructor does not have to declare it;
                    // a missing XML implementation fails construction immediately.
                    throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
                }
            // Returns without assigning, so payload stays at its field default of null.
            case 14:
                return;
            case 15:
                this.payload = new HashSet<>();
                return;
            case 16:
                this.payload = new LinkedHashMap<>();
                return;
            case 18:
                // A 10-byte scratch buffer matches exactly the ID3 header that readId3Metadata
                // peeks into it on each loop pass.
                this.payload = new Node(10);
                return;
            case 19:
                this.payload = null;
                return;
            case 23:
                // The check is made on a constant, not on any argument, so it does not depend on
                // the caller.
                Check.notNull(TimeUnit.MINUTES, "timeUnit");
                this.payload = new buf(Defaults.defaultValue);
                return;
            default:
                // Any unlisted tag gets a BoundedMap created with capacity 5, load factor 1.0 and
                // false as its third argument.
                this.payload = new BoundedMap(5, 1.0f, false);
                return;
        }
    }

    /**
     * Accepts any tag with any payload and checks neither; a mismatch only shows up later as a
     * ClassCastException inside the method that casts payload.
     */
    public TaggedWrapper(int tag, Object payloadObj) {
        this.kind = tag;
        this.payload = payloadObj;
    }

    /** Tag 21: holds the {@link AudioAttributes} built from the given settings. */
    public TaggedWrapper(AudioSettings source) {
        this.kind = 21;
        // Content type, flags and usage are copied from the settings unconditionally; they are
        // accepted on every API level this code runs on.
        AudioAttributes.Builder builder = new AudioAttributes.Builder()
                .setContentType(source.contentType)
                .setFlags(source.flags)
                .setUsage(source.usage);
        // The remaining setters are gated on the running SDK level: capture policy from 29,
        // spatialization from 32. On older devices those two settings are dropped without error.
        int apiLevel = Platform.sdkInt;
        if (apiLevel >= 29) {
            Api29Helper.setAllowedCapturePolicy(builder, source.allowedCapturePolicy);
        }
        if (apiLevel >= 32) {
            Api32Helper.setSpatializationBehavior(builder, source.spatializationBehavior);
        }
        // The built attributes are immutable, so later changes to the source settings do not
        // affect this payload.
        this.payload = builder.build();
    }

    /** Tag 28: wraps an {@link AnalyticsLogger}. */
    public TaggedWrapper(AnalyticsLogger analytics) {
        this.kind = 28;
        // Fails fast with NullPointerException at construction instead of at the first
        // logClientEvent call.
        Objects.requireNonNull(analytics);
        this.payload = analytics;
    }

    /** Tag 29: wraps a {@link SessionController}. */
    public TaggedWrapper(SessionController context) {
        this.kind = 29;
        // Same fail-fast rule as the analytics constructor; checkForeground, onTimeTick and
        // startSession all cast payload to this controller.
        Objects.requireNonNull(context);
        this.payload = context;
    }

    /**
     * Wraps the status parsed from a one-character string with tag 26. Empty or longer
     * strings yield {@link StatusValue#UNINITIALIZED}.
     */
    public static TaggedWrapper ofSingleChar(String value) {
        // TextUtils.isEmpty also treats null as empty. For example, "A" maps through
        // StatusCodes.fromChar('A'), while null, "" and "AB" all give UNINITIALIZED.
        StatusValue reduced = !TextUtils.isEmpty(value) && value.length() <= 1
                ? StatusCodes.fromChar(value.charAt(0))
                : StatusValue.UNINITIALIZED;
        return new TaggedWrapper(26, reduced);
    }

    /**
     * Runs when the client moves to connecting. It logs the connection id under a tag built at
     * runtime, then marks the client CONNECTING and clears its reconnect scheduling. The
     * connection and response arguments are not read.
     */
    public void flushState(WebSocketConnection connection, HttpResponse response) throws UnsupportedEncodingException {
        // The tag is rebuilt through a Base64 decode, a per-index byte shift, two keyed
        // StringCodec passes and further shifts; the bytes only become the tag text after the last
        // stage.
        byte[] tagBytes = Base64.decode("dWRiVHFmb2p6", 2);
        for (int i = 0; i < tagBytes.length; i++) {
            tagBytes[i] = (byte) (tagBytes[i] + 2 - i & 0xff);
        }
        byte[] tagStage2 = StringCodec.decodeKeyed(2, "UTF-8", "7+Py8PDw9uk=", tagBytes);
        for (int i = 0; i < tagStage2.length; i++) {
            tagStage2[i] = (byte) (tagStage2[i] + 131 - i & 0xff);
        }
        byte[] tagStage3 = StringCodec.decodeKeyed(2, "UTF-8", "hq+zw8uczNDT4/A=", tagStage2);
        for (int i = 0; i < tagStage3.length; i++) {
            tagStage3[i] = (byte) (tagStage3[i] - 54 - i * 7 & 0xff);
        }
        // The prefix built next is appended to the connection id to form the logged message.
        String tag = new String(tagStage3, "UTF-8");
        byte[] prefixBytes = Base64.decode("famoqJ+drp+eWq6pWq2frLCfrFo=", 2);
        for (int i = 0; i < prefixBytes.length; i++) {
            prefixBytes[i] = (byte) (prefixBytes[i] - 58 & 0xff);
        }
        String prefix = new String(prefixBytes, "UTF-8");
        Logger.log(tag, new StringBuilder(prefix).append(((WebSocketClient) this.payload).connectionId).toString());
        ((WebSocketClient) this.payload).state = ConnectionState.CONNECTING;
        WebSocketClient client = (WebSocketClient) this.payload;
        // Locks on the client so the scheduler reset and the zeroed reconnectDelay are seen
        // together by any other code that synchronizes on the same client.
        synchronized (client) {
            client.scheduler.reset();
            client.reconnectDelay = 0L;
        }
    }

    /**
     * Decodes the whole buffer into a Bitmap through the platform ImageDecoder. HeaderListener
     * receives this wrapper so it can react once the image header is known.
     */
    public Bitmap decodeImage(ByteBuffer byteBuffer, DecodeOptions options) {
        ImageDecoder.Source source = ImageDecoder.createSource(byteBuffer);
        try {
            return ImageDecoder.decodeBitmap(source, new HeaderListener(this));
        } catch (IOException e) {
            Log.e("FlutterImageDecoderImplDefault", "Failed to decode image", e);
            return null;
        }
    }

    /**
     * Ignores state changes; this role reacts to none of them.
     */
    @Override
    public void onStateChanged(int n) {
    }

    /**
     * Peeks over every consecutive ID3 tag at the current position without consuming them. Only
     * the first tag is decoded; the peek position then ends just past all the tags. Returns null
     * when no tag is present.
     */
    public MetadataEntries readId3Metadata(InputReader input, FramePredicate framePredicate) {
        Node scratch = (Node) this.payload;
        MetadataEntries metadata = null;
        // Running total of header plus body bytes for all tags seen. It sets where the peek
        // position lands after the loop.
        int peekedLength = 0;
        while (true) {
            try {
                if (false) {
                    throw (EOFException) null;
                }
                // Peeks the 10-byte header into the scratch buffer; hitting end of input here
                // simply ends the scan.
                input.peek(scratch.data, 0, 10, false);
            } catch (EOFException e) {
                break;
            }
            scratch.setPosition(0);
            // 4801587 is the "ID3" tag header.
            if (scratch.readUnsignedInt24() != 4801587) {
                // The first non-ID3 header ends the scan, so only back-to-back tags are counted.
                break;
            }
            // Skips the two version bytes and the flags byte, leaving the four-byte size.
            scratch.skipBytes(3);
            // The size is syncsafe, with seven bits used per byte. For example, bytes 00 00 02 01
            // give 2*128+1 = 257 body bytes, so the tag spans 267 bytes.
            int frameLength = scratch.readSynchSafeInt();
            int tagLength = frameLength + 10;
            // Only the first tag is copied in full and decoded. Later tags are stepped over so
            // their bodies are never buffered.
            if (metadata == null) {
                byte[] tagData = new byte[tagLength];
                // The decoder needs the complete tag, so the already-peeked header is copied in
                // front of the body peeked next.
                System.arraycopy(scratch.data, 0, tagData, 0, 10);
                input.peek(tagData, 10, frameLength, false);
                metadata = new Id3Decoder(framePredicate).decode(tagLength, tagData);
            } else {
                input.advancePeek(frameLength, false);
            }
            peekedLength += tagLength;
        }
        // Rewinds the peek and re-advances by the total, so the read position is unchanged and the
        // peek sits after the last tag. For example, tags with bodies of 100 and 50 give 110 + 60
        // = 170.
        input.peekPosition = 0;
        input.advancePeek(peekedLength, false);
        return metadata;
    }

    /**
     * Applies one unsigned-integer element to the reader state, keyed by the element id in
     * decimal. Track fields are written only after assertInTrackEntry and cue fields after
     * assertInCues. Version and algorithm elements are only validated, and unknown ids are
     * ignored.
     */
    public void setEbmlLongValue(long value, int id) throws ParserException {
        MatroskaReader reader = (MatroskaReader) this.payload;
        // getClass() forces a NullPointerException here if payload is null, before any field is
        // touched.
        reader.getClass();
        // The two outer branches accept only order 0 and scope 1; any other value throws a
        // malformed-input ParserException.
        if (id != 20529) {
            if (id != 20530) {
                switch (id) {
                    case 131:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.type = (int) value;
                        return;
                    case 136:
                        reader.assertInTrackEntry(id);
                        // Only an exact value of 1 counts as true; 0, 2 or any other value leaves
                        // the flag false.
                        reader.currentTrack.flagDefault = value == 1L;
                        return;
                    case 155:
                        // Timecodes are converted to microseconds through scaleTimecodeToUs, the
                        // same conversion used for cue times and the cluster timecode.
                        reader.blockDurationUs = reader.scaleTimecodeToUs(value);
                        return;
                    case 159:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.channelCount = (int) value;
                        return;
                    case 176:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.width = (int) value;
                        return;
                    case 179:
                        reader.assertInCues(id);
                        reader.cueTimesUs.add(reader.scaleTimecodeToUs(value));
                        return;
                    case 186:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.height = (int) value;
                        return;
                    case 215:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.number = (int) value;
                        return;
                    case 231:
                        reader.clusterTimecodeUs = reader.scaleTimecodeToUs(value);
                        return;
                    case 238:
                        reader.blockAdditionalId = (int) value;
                        return;
                    case 241:
                        // Records only the first position under each cue point: once
                        // seenClusterPosition is set, later values fall through and are ignored
                        // until something else clears it.
                        if (!reader.seenClusterPosition) {
                            reader.assertInCues(id);
                            reader.cueClusterPositions.add(value);
                            reader.seenClusterPosition = true;
                            return;
                        }
                        break;
                    case 251:
                        reader.blockHasReferenceBlock = true;
                        return;
                    case 16871:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.blockAddIdType = (int) value;
                        return;
                    // The validation cases below store nothing. An accepted value just breaks out,
                    // and an unsupported one throws ParserException naming the element and the
                    // value.
                    case 16980:
                        if (value != 3L) {
                            throw ParserException.malformed(null, "ContentCompAlgo " + value + " not supported");
                        }
                        break;
                    case 17029:
                        if (value < 1L || value > 2L) {
                            throw ParserException.malformed(null, "DocTypeReadVersion " + value + " not supported");
                        }
                        break;
                    case 17143:
                        if (value != 1L) {
                            throw ParserException.malformed(null, "EBMLReadVersion " + value + " not supported");
                        }
                        break;
                    case 18401:
                        if (value != 5L) {
                            throw ParserException.malformed(null, "ContentEncAlgo " + value + " not supported");
                        }
                        break;
                    case 18408:
                        if (value != 1L) {
                            throw ParserException.malformed(null, "AESSettingsCipherMode " + value + " not supported");
                        }
                        break;
                    case 21420:
                        // The stored position is relative to the segment content start. For
                        // example, a value of 4096 with the content starting at 52 gives an
                        // absolute position of 4148.
                        reader.seekEntryPosition = value + reader.segmentContentPosition;
                        return;
                    case 21432: {
                        // Remaps the file's stereo codes: 0 stays 0, 1 becomes 2, 3 becomes 1 and
                        // 15 becomes 3. Any other code leaves the track's previous stereo mode.
                        int mode = (int) value;
                        reader.assertInTrackEntry(id);
                        if (mode == 0) {
                            reader.currentTrack.stereoMode = 0;
                            return;
                        }
                        if (mode == 1) {
                            reader.currentTrack.stereoMode = 2;
                            return;
                        }
                        if (mode == 3) {
                            reader.currentTrack.stereoMode = 1;
                            return;
                        }
                        if (mode == 15) {
                            reader.currentTrack.stereoMode = 3;
                            return;
                        }
                        break;
                    }
                    case 21680:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.displayWidth = (int) value;
                        return;
                    case 21682:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.displayUnit = (int) value;
                        return;
                    case 21690:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.displayHeight = (int) value;
                        return;
                    case 21930:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.flagForced = value == 1L;
                        return;
                    case 21945: {
                        reader.assertInTrackEntry(id);
                        // Swaps the codes: 1 becomes 2 and 2 becomes 1. Other values, including 0,
                        // leave colorRange unchanged.
                        int range = (int) value;
                        if (range == 1) {
                            reader.currentTrack.colorRange = 2;
                            return;
                        }
                        if (range == 2) {
                            reader.currentTrack.colorRange = 1;
                            return;
                        }
                        break;
                    }
                    case 21946: {
                        reader.assertInTrackEntry(id);
                        // ColorMapping returns -1 for codes it does not know, and such codes leave
                        // the track field unchanged.
                        int transfer = ColorMapping.toTransfer((int) value);
                        if (transfer != -1) {
                            reader.currentTrack.colorTransfer = transfer;
                            return;
                        }
                        break;
                    }
                    case 21947: {
                        reader.assertInTrackEntry(id);
                        // hasColorInfo is set before the mapping, so even an unmapped colour space
                        // marks the track as carrying colour information.
                        reader.currentTrack.hasColorInfo = true;
                        int colorSpace = ColorMapping.toColorSpace((int) value);
                        if (colorSpace != -1) {
                            reader.currentTrack.colorSpace = colorSpace;
                            return;
                        }
                        break;
                    }
                    case 21948:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.maxContentLuminance = (int) value;
                        return;
                    case 21949:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.maxFrameAverageLuminance = (int) value;
                        return;
                    case 21998:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.maxBlockAdditionId = (int) value;
                        return;
                    case 22186:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.codecDelayNs = value;
                        return;
                    case 22203:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.seekPreRollNs = value;
                        return;
                    case 25188:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.audioBitDepth = (int) value;
                        return;
                    case 30114:
                        reader.discardPaddingNs = value;
                        return;
                    case 30321: {
                        reader.assertInTrackEntry(id);
                        // Values 0 to 3 are copied as they are; any other projection value is
                        // ignored.
                        int projection = (int) value;
                        if (projection == 0) {
                            reader.currentTrack.projectionType = 0;
                            return;
                        }
                        if (projection == 1) {
                            reader.currentTrack.projectionType = 1;
                            return;
                        }
                        if (projection == 2) {
                            reader.currentTrack.projectionType = 2;
                            return;
                        }
                        if (projection == 3) {
                            reader.currentTrack.projectionType = 3;
                            return;
                        }
                        break;
                    }
                    case 2352003:
                        reader.assertInTrackEntry(id);
                        reader.currentTrack.defaultSampleDurationNs = (int) value;
                        return;
                    case 2807729:
                        // Stored as is; scaleTimecodeToUs calls made before this element arrives
                        // do not see it.
                        reader.timecodeScale = value;
                        return;
                    default:
                        break;
                }
            } else if (value != 1L) {
                throw ParserException.malformed(null, "ContentEncodingScope " + value + " not supported");
            }
        } else if (value != 0L) {
            throw ParserException.malformed(null, "ContentEncodingOrder " + value + " not supported");
        }
    }

    /**
     * Logs a close event with the connection id, close code and reason, then cancels the pending
     * call. Unlike logAndFlush, it changes neither the connection state nor reconnect scheduling.
     */
    public void logAndCancel(WebSocketSession session, int code, String reason) {
        try {
            // The tag and the labels below are rebuilt at runtime from encoded bytes in several
            // stages; each loop must run in full before its bytes are turned into text.
            byte[] tagBytes = Base64.decode("h3Z0ZoN4gXyM", 2);
            for (int i = 0; i < tagBytes.length; i++) {
                tagBytes[i] = (byte) (tagBytes[i] + 240 - i & 0xff);
            }
            byte[] tagStage2 = StringCodec.decodeKeyed(2, "UTF-8", "RTg0RkJB", tagBytes);
            for (int i = 0; i < tagStage2.length; i++) {
                tagStage2[i] = (byte) (tagStage2[i] - 211 & 0xff);
            }
            byte[] tagStage3 = StringCodec.decodeKeyed(2, "UTF-8", "4AMBCw3YAgD9Bw4=", tagStage2);
            for (int i = 0; i < tagStage3.length; i++) {
                tagStage3[i] = (byte) (tagStage3[i] - 144 - i & 0xff);
            }
            String tag = new String(tagStage3, "UTF-8");
            byte[] prefixBytes = Base64.decode("dNIDNV6O0fgwYUU=", 2);
            for (int i = 0; i < prefixBytes.length; i++) {
                prefixBytes[i] = (byte) (StringCodec.shift(i + 1, 49, prefixBytes[i], i) & 0xff);
            }
            String prefix = new String(prefixBytes, "UTF-8");
            WebSocketClient client = (WebSocketClient) this.payload;
            StringBuilder message = new StringBuilder(prefix).append(client.connectionId);
            byte[] codeLabel = Base64.decode("0RUfIygfJR/Z4g==", 2);
            for (int i = 0; i < codeLabel.length; i++) {
                codeLabel[i] = (byte) (codeLabel[i] - 177 - i & 0xff);
            }
            message.append(new String(codeLabel, "UTF-8")).append(code);
            byte[] reasonLabel = Base64.decode("/A3z", 2);
            for (int i = 0; i < reasonLabel.length; i++) {
                reasonLabel[i] = (byte) (reasonLabel[i] - 211 & 0xff);
            }
            Logger.log(tag, message.append(new String(reasonLabel, "UTF-8")).append(reason).toString());
            // A missing pending call is reported through Check.throwUninitialized with a
            // runtime-built field name, and nothing is cancelled.
            PendingCall call = client.call;
            if (call == null) {
                byte[] fieldName = Base64.decode("19nW29bK1tM=", 2);
                for (int i = 0; i < fieldName.length; i++) {
                    fieldName[i] = (byte) (fieldName[i] - 103 & 0xff);
                }
                Check.throwUninitialized(new String(fieldName, "UTF-8"));
                throw null;
            }
            call.cancel();
        } catch (Throwable error) {
            // Any Throwable, including the checked UnsupportedEncodingException, is rethrown
            // unchanged without being declared.
            throw sneakyThrow(error);
        }
    }

    /**
     * Status changes are ignored for this role.
     */
    @Override
    public void onChangeStatus(int n) {
    }

    @Override
    public boolean onMenuItemClick(MenuModel menu, MenuItem menuItem) {
        MenuModeListener listener = ((Toolbar) this.payload).zno;
        return false;
    }

    @Override
    public void applyDisplay(DisplayListener listener) {
        // Hands over the window manager's default display immediately, on the calling thread.
        listener.onDisplayChanged(((WindowManager) this.payload).getDefaultDisplay());
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 10: {
                TimeSource timeSource = (TimeSource) ((InstanceProvider) this.payload).instance;
                return new TimedComponent(timeSource);
            }
            case 11: {
                // The delegate's get() is called each time, so the dependency is resolved lazily
                // at call time.
                Dependency dependency = (Dependency) ((DelegateProvider) this.payload).get();
                return new DependentComponent(dependency);
            }
            default: {
                Context context = (Context) ((InstanceProvider) this.payload).instance;
                int schemaVersion = Integer.valueOf(EventDatabaseHelper.SCHEMA_VERSION);
                return new EventDatabaseHelper(schemaVersion, context, "com.google.android.datatransport.events");
            }
        }
    }

    /**
     * Registers a listener at most once, matched by equals. Direct registration through djk is
     * tried first, and the registration goes through drx when djk is absent or the direct call
     * throws one of the listed exceptions.
     */
    public void addEventListener(OnEventListener listener) {
        zoj measurement = (zoj) this.payload;
        measurement.getClass();
        ArrayList registered = measurement.bhs;
        vhz wrapper;
        // The duplicate check and the insert happen under one lock, so two threads adding the same
        // listener cannot both register it.
        synchronized (registered) {
            for (int i = 0; i < registered.size(); i++) {
                if (listener.equals(((Pair) registered.get(i)).first)) {
                    Log.w("FA", "OnEventListener already registered.");
                    return;
                }
            }
            wrapper = new vhz(listener);
            // Each entry pairs the caller's listener with its vhz wrapper; the wrapper is what
            // actually gets registered.
            registered.add(new Pair(listener, wrapper));
        }
        if (measurement.djk != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                measurement.djk.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException
                    | NetworkOnMainThreadException | NullPointerException | SecurityException
                    | UnsupportedOperationException e) {
                // This failure is only logged, and control falls through to the drx path below.
                Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        // Also reached when djk is null, so a listener is never left recorded in bhs without a
        // registration attempt.
        measurement.drx(new aqp(measurement, wrapper));
    }

    @Override
    public void onMenuChanged(MenuModel menu) {
        Toolbar toolbar = (Toolbar) this.payload;
        OverflowPresenter presenter = toolbar.dck.jpx;
        // A null presenter counts the same as a closed overflow.
        if (presenter == null || !presenter.isOverflowShowing()) {
            // Iteration runs over a snapshot of the copy-on-write list, so providers added or
            // removed during the loop do not disturb it.
            for (MenuEntryProvider provider : (CopyOnWriteArrayList<MenuEntryProvider>) toolbar.eyd.zvv) {
                ((afh) provider).drx.bqd();
            }
        }
        MenuModeListener listener = toolbar.zno;
        if (listener != null) {
            listener.onModeChange(menu);
        }
    }

    /**
     * Logs a close event like logAndCancel, then cancels the pending call, marks the client
     * DISCONNECTED and schedules a reconnect. The state is set before scheduling, so the scheduler
     * sees a disconnected client.
     */
    public void logAndFlush(WebSocketSession session, int code, String reason) {
        try {
            byte[] tagBytes = Base64.decode("zry5qsa6wrzL", 2);
            for (int i = 0; i < tagBytes.length; i++) {
                tagBytes[i] = (byte) (tagBytes[i] - 87 & 0xff);
            }
            byte[] tagStage2 = StringCodec.decodeKeyed(2, "UTF-8", "dWlmeXZ2", tagBytes);
            for (int i = 0; i < tagStage2.length; i++) {
                tagStage2[i] = (byte) (tagStage2[i] + 253 - i & 0xff);
            }
            byte[] tagStage3 = StringCodec.decodeKeyed(2, "UTF-8", "mgdPo+8EeMAHW6w=", tagStage2);
            for (int i = 0; i < tagStage3.length; i++) {
                tagStage3[i] = (byte) (StringCodec.shift(i + 1, 74, tagStage3[i], i) & 0xff);
            }
            String tag = new String(tagStage3, "UTF-8");
            byte[] prefixBytes = Base64.decode("BzQ0NS0sPjQ7O+4=", 2);
            for (int i = 0; i < prefixBytes.length; i++) {
                prefixBytes[i] = (byte) (prefixBytes[i] + 60 - i & 0xff);
            }
            String prefix = new String(prefixBytes, "UTF-8");
            WebSocketClient client = (WebSocketClient) this.payload;
            StringBuilder message = new StringBuilder(prefix).append(client.connectionId);
            byte[] codeLabel = Base64.decode("aLLCzNfQ1pmo", 2);
            for (int i = 0; i < codeLabel.length; i++) {
                codeLabel[i] = (byte) (codeLabel[i] - 72 - i * 7 & 0xff);
            }
            message.append(new String(codeLabel, "UTF-8")).append(code);
            byte[] reasonLabel = Base64.decode("laeO", 2);
            for (int i = 0; i < reasonLabel.length; i++) {
                reasonLabel[i] = (byte) (reasonLabel[i] - 108 - i & 0xff);
            }
            Logger.log(tag, message.append(new String(reasonLabel, "UTF-8")).append(reason).toString());
            PendingCall call = client.call;
            if (call == null) {
                byte[] fieldName = Base64.decode("en17gX1yf30=", 2);
                for (int i = 0; i < fieldName.length; i++) {
                    fieldName[i] = (byte) (fieldName[i] - 10 - i & 0xff);
                }
                Check.throwUninitialized(new String(fieldName, "UTF-8"));
                throw null;
            }
            call.cancel();
            client.state = ConnectionState.DISCONNECTED;
            // Called on every path that reaches this point; close codes and reasons do not
            // suppress the retry.
            WebSocketClient.scheduleReconnect(client);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Consumes one binary element, or one block element with id 161 or 163, from the input into
     * the reader. Blocks move through blockState: 0 reads the track number, 1 reads the header and
     * lacing, 2 writes samples. Other known ids fill track or seek fields, and unknown ids throw.
     */
    public void parseBlock(int id, int size, InputReader input) throws ParserException {
        MatroskaReader reader = (MatroskaReader) this.payload;
        SparseArray tracks = reader.tracks;
        if (id == 161 || id == 163) {
            int blockState = reader.blockState;
            Node scratch = reader.scratch;
            // State 0 reads the track number as an unsigned varint of at most 8 bytes. Its length
            // is kept because every later size calculation subtracts it.
            if (blockState == 0) {
                VarintReader varintReader = reader.varintReader;
                reader.blockTrackNumber = (int) varintReader.readUnsignedVarint(input, false, true, 8);
                reader.blockTrackNumberLength = varintReader.lastLength;
                // This sentinel marks the block duration as unknown until a later duration element
                // supplies one.
                reader.blockDurationUs = -9223372036854775807L;
                reader.blockState = 1;
                scratch.reset(0);
            }
            TrackInfo track = (TrackInfo) tracks.get(reader.blockTrackNumber);
            // Blocks for tracks that were never declared are skipped whole, and the state returns
            // to 0 for the next block.
            if (track == null) {
                input.skip(size - reader.blockTrackNumberLength);
                reader.blockState = 0;
                return;
            }
            track.output.getClass();
            if (reader.blockState == 1) {
                reader.readScratch(input, 3);
                // Bits 1 and 2 of the flags byte select the lacing: 0 none, 1 Xiph, 2 fixed size,
                // 3 EBML. For example, flags 0x06 give 3.
                int lacing = (scratch.data[2] & 6) >> 1;
                if (lacing == 0) {
                    reader.blockSampleCount = 1;
                    // The sizes array is reused between blocks and grows to the larger of double
                    // its length or the need, so it never shrinks.
                    int[] sampleSizes = reader.blockSampleSizes;
                    if (sampleSizes == null) {
                        sampleSizes = new int[1];
                    } else if (sampleSizes.length < 1) {
                        sampleSizes = new int[Math.max(sampleSizes.length * 2, 1)];
                    }
                    reader.blockSampleSizes = sampleSizes;
                    // Without lacing, the single sample is everything after the track number and
                    // the 3 header bytes. For example, size 1000 with a 1-byte track number gives
                    // 996.
                    sampleSizes[0] = size - reader.blockTrackNumberLength - 3;
                } else {
                    reader.readScratch(input, 4);
                    // The fourth byte holds the sample count minus one, so 0x02 means three
                    // samples.
                    int sampleCount = (scratch.data[3] & 0xff) + 1;
                    reader.blockSampleCount = sampleCount;
                    int[] sampleSizes = reader.blockSampleSizes;
                    if (sampleSizes == null) {
                        sampleSizes = new int[sampleCount];
                    } else if (sampleSizes.length < sampleCount) {
                        sampleSizes = new int[Math.max(sampleSizes.length * 2, sampleCount)];
                    }
                    reader.blockSampleSizes = sampleSizes;
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte.
                            int sampleIndex = 0;
                            int totalSize = 0;
                            int headerSize = 4;
                            int lastIndex;
                            while (true) {
                                // Only the first count-1 sizes are stored in the header; the last
                                // one is always derived from what is left.
                                lastIndex = reader.blockSampleCount - 1;
                                if (sampleIndex >= lastIndex) {
                                    break;
                                }
                                reader.blockSampleSizes[sampleIndex] = 0;
                                while (true) {
                                    int next = headerSize + 1;
                                    reader.readScratch(input, next);
                                    int byteValue = scratch.data[headerSize] & 0xff;
                                    // Bytes of 255 keep adding to the current size and only a
                                    // smaller byte ends it. For example, 255, 255, 10 give 520 and
                                    // use three header bytes.
                                    int sampleSize = reader.blockSampleSizes[sampleIndex] += byteValue;
                                    if (byteValue != 255) {
                                        totalSize += sampleSize;
                                        sampleIndex++;
                                        headerSize = next;
                                        break;
                                    }
                                    headerSize = next;
                                }
                            }
                            // The last sample takes what remains. For example, size 2000, a 1-byte
                            // track number, a 7-byte header and 1000 bytes already assigned leave
                            // 992.
                            reader.blockSampleSizes[lastIndex] = size - reader.blockTrackNumberLength - headerSize - totalSize;
                        } else {
                            if (lacing != 3) {
                                throw ParserException.malformed(null, "Unexpected lacing value: " + lacing);
                            }
                            // EBML lacing: sizes after the first are signed varint differences.
                            int sampleIndex = 0;
                            int totalSize = 0;
                            int headerSize = 4;
                            int lastIndex;
                            while (true) {
                                lastIndex = reader.blockSampleCount - 1;
                                if (sampleIndex >= lastIndex) {
                                    break;
                                }
                                reader.blockSampleSizes[sampleIndex] = 0;
                                int next = headerSize + 1;
                                reader.readScratch(input, next);
                                // A zero first byte has no length-marker bit, so no valid varint
                                // length can be found.
                                if (scratch.data[headerSize] == 0) {
                                    throw ParserException.malformed(null, "No valid varint length mask found");
                                }
                                int lengthIndex = 0;
                                int end;
                                long varint;
                                while (true) {
                                    if (lengthIndex >= 8) {
                                        varint = 0L;
                                        end = next;
                                        break;
                                    }
                                    // The position of the first set bit gives the number of extra
                                    // bytes. For example, a 0x40 first byte has one extra byte, so
                                    // 0x40 0x64 reads as 100.
                                    int mask = 1 << 7 - lengthIndex;
                                    if ((scratch.data[headerSize] & mask) == 0) {
                                        lengthIndex++;
                                        continue;
                                    }
                                    end = next + lengthIndex;
                                    reader.readScratch(input, end);
                                    varint = scratch.data[headerSize] & 0xff & ~mask;
                                    for (; next < end; next++) {
                                        varint = varint << 8 | scratch.data[next] & 0xff;
                                    }
                                    if (sampleIndex > 0) {
                                        // Later sizes are signed: the bias 2^(7*len+6)-1 is
                                        // subtracted. For example, one byte 0x81 gives 1-63 = -62,
                                        // and 0xBF gives 0, the same size as the previous sample.
                                        varint -= (1L << lengthIndex * 7 + 6) - 1L;
                                    }
                                    break;
                                }
                                // The value must fit in an int before being added to the previous
                                // sample's size.
                                if (varint < -2147483648L || varint > 2147483647L) {
                                    throw ParserException.malformed(null, "EBML lacing sample size out of range.");
                                }
                                int sampleSize = (int) varint;
                                int[] currentSizes = reader.blockSampleSizes;
                                if (sampleIndex != 0) {
                                    sampleSize += currentSizes[sampleIndex - 1];
                                }
                                currentSizes[sampleIndex] = sampleSize;
                                totalSize += sampleSize;
                                sampleIndex++;
                                headerSize = end;
                            }
                            reader.blockSampleSizes[lastIndex] = size - reader.blockTrackNumberLength - headerSize - totalSize;
                        }
                    } else {
                        // Fixed-size lacing: all samples share the remaining bytes equally.
                        int remaining = size - reader.blockTrackNumberLength - 4;
                        int count = reader.blockSampleCount;
                        // Integer division drops any remainder. For example, 900 bytes across 3
                        // samples gives 300 each, and 901 also gives 300 each.
                        Arrays.fill(sampleSizes, 0, count, remaining / count);
                    }
                }
                byte[] header = scratch.data;
                // The first byte is sign-extended, so the relative timecode is signed 16-bit. For
                // example, bytes 0xFF 0xF6 give -10 before scaling.
                int timecodeHigh = header[0] << 8;
                int relativeTimecode = header[1] & 0xff | timecodeHigh;
                long clusterTimecodeUs = reader.clusterTimecodeUs;
                reader.blockTimeUs = reader.scaleTimecodeToUs(relativeTimecode) + clusterTimecodeUs;
                // Flag 1 is set when the track type is 2, or for id 163 when the top flags bit is
                // set; otherwise the flag is 0.
                reader.blockFlags = track.type != 2 && (id != 163 || (scratch.data[2] & 0x80) != 128) ? 0 : 1;
                // Moves to state 2; the sample index restarts at 0 for the loops below.
                reader.blockState = 2;
                reader.blockSampleIndex = 0;
            }
            if (id == 163) {
                while (true) {
                    int sampleIndex = reader.blockSampleIndex;
                    if (sampleIndex >= reader.blockSampleCount) {
                        break;
                    }
                    int written = reader.writeSampleData(input, track, reader.blockSampleSizes[sampleIndex], false);
                    // Sample times step by the track's default duration in microseconds. For
                    // example, index 1 with a duration of 20,000,000 ns adds 20,000.
                    reader.commitSample(track, reader.blockTimeUs + reader.blockSampleIndex * track.defaultSampleDurationNs / 1000,
                            reader.blockFlags, written, 0);
                    reader.blockSampleIndex++;
                }
                // The block is complete, so the next 161 or 163 element starts again at state 0.
                reader.blockState = 0;
                return;
            }
            // For id 161, samples are written but not committed here. Each written count replaces
            // its size, and blockState stays 2 so an id 165 element can still attach additional
            // data.
            while (true) {
                int sampleIndex = reader.blockSampleIndex;
                if (sampleIndex >= reader.blockSampleCount) {
                    return;
                }
                int[] sampleSizes = reader.blockSampleSizes;
                sampleSizes[sampleIndex] = reader.writeSampleData(input, track, sampleSizes[sampleIndex], true);
                reader.blockSampleIndex++;
            }
        }
        if (id != 165) {
            if (id != 16877) {
                if (id != 16981) {
                    if (id != 18402) {
                        if (id != 21419) {
                            if (id != 25506) {
                                if (id != 30322) {
                                    throw ParserException.malformed(null, "Unexpected id: " + id);
                                }
                                reader.assertInTrackEntry(id);
                                input.read(reader.currentTrack.projectionData = new byte[size], 0, size, false);
                                return;
                            }
                            reader.assertInTrackEntry(id);
                            input.read(reader.currentTrack.codecPrivate = new byte[size], 0, size, false);
                            return;
                        }
                        Node seekIdBytes = reader.seekEntryIdBytes;
                        Arrays.fill(seekIdBytes.data, (byte) 0);
                        // The seek id is right-aligned into a zeroed 4-byte buffer. For example, a
                        // 2-byte id lands in offsets 2 and 3 and is read as an unsigned int with
                        // zero high bytes.
                        input.read(seekIdBytes.data, 4 - size, size, false);
                        seekIdBytes.setPosition(0);
                        reader.seekEntryId = (int) seekIdBytes.readUnsignedInt();
                        return;
                    }
                    // The key id is read before the track-entry assertion, so these bytes are
                    // consumed even when the assertion throws.
                    byte[] keyId = new byte[size];
                    input.read(keyId, 0, size, false);
                    reader.assertInTrackEntry(id);
                    reader.currentTrack.cryptoData = new Headers(1, 0, 0, keyId);
                    return;
                }
                reader.assertInTrackEntry(id);
                input.read(reader.currentTrack.compressionSettings = new byte[size], 0, size, false);
                return;
            }
            reader.assertInTrackEntry(id);
            TrackInfo currentTrack = reader.currentTrack;
            int addIdType = currentTrack.blockAddIdType;
            // Only the four-character codes "dvvC" and "dvcC" carry extra data that is kept.
            if (addIdType != 1685485123 && addIdType != 1685480259) {
                input.skip(size);
                return;
            }
            input.read(currentTrack.blockAddIdExtraData = new byte[size], 0, size, false);
            return;
        }
        // Extra block data counts only while a block is in state 2; it is kept just for additional
        // id 4 on a V_VP9 track and skipped otherwise.
        if (reader.blockState == 2) {
            TrackInfo track = (TrackInfo) tracks.get(reader.blockTrackNumber);
            if (reader.blockAdditionalId == 4 && "V_VP9".equals(track.codecId)) {
                Node additionalData = reader.blockAdditionalData;
                // The buffer is reset to the element size so readers see exactly the bytes that
                // were read.
                additionalData.reset(size);
                input.read(additionalData.data, 0, size, false);
                return;
            }
            input.skip(size);
        }
    }

    /**
     * Logs the sink error under the renderer's tag, then posts it to the event handler. With no
     * handler the error is only logged.
     */
    public void onAudioSinkError(Exception exception) {
        AudioRenderer renderer = (AudioRenderer) this.payload;
        Log.e(renderer.info.tag, "Audio sink error", exception);
        AudioEventDispatcher dispatcher = renderer.eventDispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            handler.post(new SinkErrorTask(dispatcher, exception, 6));
        }
    }

    @Override
    public void onCancel(Object arguments) {
        // Clearing the sink before dispatch means later dispatches have no sink to deliver to.
        EventStream stream = (EventStream) this.payload;
        stream.sink = null;
        stream.dispatch();
    }

    @Override
    public void onListen(Object arguments, EventSink events) {
        EventStream stream = (EventStream) this.payload;
        // The sink must be a QueuedEventSink, or the cast throws; dispatch then runs with the new
        // sink in place.
        stream.sink = (QueuedEventSink) events;
        stream.dispatch();
    }

    /**
     * Returns false without forwarding when the menu is the presenter's own root menu. Otherwise
     * it defers to the presenter's callback, with false when there is none.
     */
    @Override
    public boolean dispatchToChild(MenuModel menu) {
        OverflowPresenter presenter = (OverflowPresenter) this.payload;
        if (menu == presenter.menu) {
            return false;
        }
        ((ConstructorConstructor) menu).item.getClass();
        presenter.getClass();
        Metadata callback = presenter.callback;
        if (callback != null) {
            return callback.dispatchToChild(menu);
        }
        return false;
    }

    @Override
    public Object parseXmlFromUri(Uri uri, SourceInputStream inputStream) throws IOException {
        try {
            XmlPullParser parser = ((XmlPullParserFactory) this.payload).newPullParser();
            parser.setInput(inputStream, null);
            return (Manifest) new ManifestParser(uri.toString()).parse(parser);
        } catch (XmlPullParserException e) {
            // XML syntax errors become ParserException, while I/O errors pass through unchanged as
            // IOException.
            throw ParserException.wrap(null, e);
        }
    }

    /**
     * Logs a connection failure with the exception message, cancels the pending call and marks the
     * client DISCONNECTED. It then schedules a reconnect unless the response is a 403; a null
     * response, as when no response was received, still reconnects.
     */
    public void logFailure(WebSocketSession session, Exception exception, HttpResponse response) {
        try {
            byte[] tagBytes = Base64.decode("W0pIOldMVVBg", 2);
            for (int i = 0; i < tagBytes.length; i++) {
                tagBytes[i] = (byte) (tagBytes[i] - 228 - i & 0xff);
            }
            byte[] tagStage2 = StringCodec.decodeKeyed(2, "UTF-8", "Sm1rdXdCbGpncXg=", tagBytes);
            for (int i = 0; i < tagStage2.length; i++) {
                tagStage2[i] = (byte) (tagStage2[i] + 6 - i & 0xff);
            }
            String tag = new String(tagStage2, "UTF-8");
            byte[] prefixBytes = Base64.decode("Y5CQkYmImpCXl0o=", 2);
            for (int i = 0; i < prefixBytes.length; i++) {
                prefixBytes[i] = (byte) (prefixBytes[i] + 224 - i & 0xff);
            }
            String prefix = new String(prefixBytes, "UTF-8");
            WebSocketClient client = (WebSocketClient) this.payload;
            StringBuilder message = new StringBuilder(prefix).append(client.connectionId);
            byte[] errorLabel = Base64.decode("7zYyOz9JRzsR+A==", 2);
            for (int i = 0; i < errorLabel.length; i++) {
                errorLabel[i] = (byte) (errorLabel[i] + 49 - i & 0xff);
            }
            Logger.log(tag, message.append(new String(errorLabel, "UTF-8")).append(exception.getMessage()).toString());
            PendingCall call = client.call;
            if (call == null) {
                byte[] fieldName = Base64.decode("AwwQHB4ZLDA=", 2);
                for (int i = 0; i < fieldName.length; i++) {
                    fieldName[i] = (byte) (fieldName[i] - 147 - i * 7 & 0xff);
                }
                Check.throwUninitialized(new String(fieldName, "UTF-8"));
                throw null;
            }
            call.cancel();
            client.state = ConnectionState.DISCONNECTED;
            // A 403 response is not retried.
            if (response != null && response.code == 403) {
                return;
            }
            WebSocketClient.scheduleReconnect(client);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    @Override
    public void logClientEvent(String origin, String name, Bundle bundle) {
        // Only calls with a null or empty origin are accepted; any named origin throws
        // IllegalStateException.
        boolean empty = TextUtils.isEmpty(origin);
        AnalyticsLogger logger = (AnalyticsLogger) this.payload;
        if (!empty) {
            logger.getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        ((AnalyticsService) logger.host).clock.getClass();
        // Logged as an "_err" event with origin "auto" at the current wall-clock time, with the
        // bundle passed through unchanged.
        logger.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    /**
     * When the session has timed out, marks a new session as pending and starts it only if the
     * process is in the foreground. In the background the flag stays set, and the next onTimeTick
     * starts the session.
     */
    public void checkForeground() {
        SessionController controller = (SessionController) this.payload;
        // Must run on the worker thread that checkOnWorkerThread enforces; all session methods
        // here share that rule.
        controller.checkOnWorkerThread();
        AnalyticsService service = (AnalyticsService) controller.host;
        AnalyticsPreferences preferences = service.preferences;
        AnalyticsService.verifyPrefs(preferences);
        Clock clock = service.clock;
        clock.getClass();
        if (preferences.isSessionTimedOut(System.currentTimeMillis())) {
            AnalyticsPreferences currentPreferences = service.preferences;
            AnalyticsService.verifyPrefs(currentPreferences);
            currentPreferences.newSessionFlag.set(true);
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            // Fills the info with this process's current importance; only IMPORTANCE_FOREGROUND
            // leads to a session start.
            ActivityManager.getMyMemoryState(info);
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                AnalyticsLog log = service.log;
                AnalyticsService.verifyLog(log);
                log.debug.log("Detected application was in foreground");
                clock.getClass();
                startSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * Records activity at the given time, starting a new session when the old one timed out or a
     * start is still pending.
     */
    public void onTimeTick(long timeMillis) {
        SessionController controller = (SessionController) this.payload;
        controller.checkOnWorkerThread();
        controller.ensureInitialized();
        AnalyticsService service = (AnalyticsService) controller.host;
        AnalyticsPreferences preferences = service.preferences;
        AnalyticsService.verifyPrefs(preferences);
        // Timeout is checked against the previous activity time, so it must run before
        // lastActivityTime is overwritten below; swapping the order would hide every timeout.
        boolean timedOut = preferences.isSessionTimedOut(timeMillis);
        AnalyticsPreferences currentPreferences = service.preferences;
        if (timedOut) {
            AnalyticsService.verifyPrefs(currentPreferences);
            currentPreferences.newSessionFlag.set(true);
            // Stored session data is cleared only on timeout, before the new session starts.
            service.sessionStore().clear();
        }
        AnalyticsService.verifyPrefs(currentPreferences);
        currentPreferences.lastActivityTime.set(timeMillis);
        // Also true when an earlier start was skipped, for example by checkForeground in the
        // background or by startSession while disabled, so such starts are retried on each tick.
        if (currentPreferences.newSessionFlag.get()) {
            startSession(timeMillis);
        }
    }

    /**
     * Indexes migrations by start version, then by end version. The outer map keeps start versions
     * in first-seen order, and each inner TreeMap keeps end versions ascending. An empty argument
     * list changes nothing.
     */
    public void addMigrations(Migration... migrations) {
        Check.notNull(migrations, "migrations");
        for (Migration migration : migrations) {
            int startVersion = migration.startVersion;
            LinkedHashMap migrationsByStart = (LinkedHashMap) this.payload;
            Integer startKey = startVersion;
            Object existing = migrationsByStart.get(startKey);
            if (existing == null) {
                existing = new TreeMap<>();
                migrationsByStart.put(startKey, existing);
            }
            TreeMap migrationsByEnd = (TreeMap) existing;
            int endVersion = migration.endVersion;
            // A second migration with the same start and end replaces the first; the replacement
            // is logged, not rejected.
            if (migrationsByEnd.containsKey(endVersion)) {
                Log.w("ROOM", "Overriding migration " + migrationsByEnd.get(Integer.valueOf(endVersion)) + " with " + migration);
            }
            migrationsByEnd.put(endVersion, migration);
        }
    }

    /**
     * Value changes are ignored for this role.
     */
    @Override
    public void onValueChanged(int n, float f) {
    }

    /**
     * Resets are ignored for this role.
     */
    @Override
    public void onReset() {
    }

    /**
     * Starts a session at the given time only when the service is enabled. Otherwise nothing
     * changes, and any pending new-session flag stays set.
     */
    public void startSession(long timeMillis) {
        SessionController controller = (SessionController) this.payload;
        controller.checkOnWorkerThread();
        AnalyticsService service = (AnalyticsService) controller.host;
        if (service.isEnabled()) {
            AnalyticsPreferences preferences = service.preferences;
            AnalyticsService.verifyPrefs(preferences);
            preferences.lastActivityTime.set(timeMillis);
            service.clock.getClass();
            // The elapsed-realtime value is only logged; the session id comes from the wall-clock
            // argument.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            AnalyticsLog log = service.log;
            AnalyticsService.verifyLog(log);
            Long elapsed = elapsedRealtime;
            log.debug.logWithValue(elapsed, "Session started, time");
            // The session id is the time in whole seconds; for example, 123,456 ms gives 123.
            long sessionId = timeMillis / 1000L;
            Long sessionIdValue = sessionId;
            AnalyticsLogger logger = service.eventLogger;
            AnalyticsService.verifyLogger(logger);
            // The id is published as the "_sid" user property before it is stored, and the pending
            // flag is cleared only after that.
            logger.setUserProperty(timeMillis, sessionIdValue, "auto", "_sid");
            AnalyticsService.verifyPrefs(preferences);
            preferences.sessionId.set(sessionId);
            preferences.newSessionFlag.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId);
            AnalyticsService.verifyLogger(logger);
            // The "_s" event carries the same id and is logged at the session start time.
            logger.logEventAt(timeMillis, bundle, "auto", "_s");
            String flushReason = preferences.firstFlushReason.get();
            // When a first-flush reason is stored, it is logged once more per session start as
            // "_ssr"; it is not cleared here.
            if (!TextUtils.isEmpty(flushReason)) {
                Bundle reasonBundle = new Bundle();
                reasonBundle.putString("_ffr", flushReason);
                AnalyticsService.verifyLogger(logger);
                logger.logEventAt(timeMillis, reasonBundle, "auto", "_ssr");
            }
        }
    }

    @Override
    public void onMenuVisibilityChanged(MenuModel menu, boolean allMenusAreClosing) {
        // For a submenu, the whole menu tree is closed from its root, passing false.
        if (menu instanceof ConstructorConstructor) {
            ((ConstructorConstructor) menu).parentMenu.rootMenu().close(false);
        }
        // The callback is forwarded on every call, whether or not a submenu was closed.
        Metadata callback = ((OverflowPresenter) this.payload).callback;
        if (callback != null) {
            callback.onMenuVisibilityChanged(menu, allMenusAreClosing);
        }
    }

    /** Rethrows {@code thrown} unchanged without requiring a checked-exception declaration. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so any Throwable passes straight through.
        // Callers write throw sneakyThrow(e) so their code treats the call as ending the method;
        // no value is ever returned.
        throw (T) thrown;
    }
}
