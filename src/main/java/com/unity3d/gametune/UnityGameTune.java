package com.unity3d.gametune;

import android.app.Activity;

import com.unity3d.gametune.analytics.Analytics;
import com.unity3d.gametune.analytics.IUnityGameTuneEventListener;
import com.unity3d.gametune.configuration.Configuration;
import com.unity3d.gametune.configuration.EnvironmentCheck;
import com.unity3d.gametune.configuration.InitializeThread;
import com.unity3d.gametune.log.DeviceLog;
import com.unity3d.gametune.properties.ClientProperties;
import com.unity3d.gametune.properties.SdkProperties;
import com.unity3d.gametune.webview.WebViewApp;
import com.unity3d.gametune.webview.bridge.CallbackStatus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unity GameTune entry point.
 */
public class UnityGameTune {

  // Timeout for asking questions, if not defined defaults to 5000ms.
  public static int _askQuestionsTimeout = 5000;
  // Questions already sent to the webview, keyed by request id.
  public static Map<String, Question[]> _askedQuestions = new HashMap<>();

  /**
   * Questions asked before init finished, waiting for sendQuestions.
   */
  public static List<Question> _questionsToAsk = new ArrayList<>();
  public static boolean _switchedOff = false;
  public static Map<String, String> _userAttributes = new HashMap<>();
  /**
   * Serialized reward event JSON strings waiting to be sent.
   */
  public static List<String> _rewardEvents = new ArrayList<>();

  /**
   * Example: "TF-abc_1-12" gives model name "abc_1" and version "12". Any other form, including a
   * missing field, leaves both empty.
   */
  public static final Pattern _modelPattern = Pattern.compile("^TF-([A-Za-z0-9_]+)-([0-9]+)$");

  // Exposes a way for developer to set user attributes.
  public static IUnityGameTuneUserAttributesProvider _userAttributesProvider = null;

  /**
   * Tells whether GameTune is supported on the device.
   *
   * @return always true.
   */
  public static boolean isSupported() {
    return true;
  }

  /**
   * Sends questions to server, timeout is set with initialization property.
   *
   * @param questions
   *   Questions created with createQuestion and optional IUnityGameTuneAnswerListener callback.
   *   Questions asked before initialization are stacked and sent later; if GameTune is
   *   switched off or failed to initialize, default answers are returned.
   */
  public static void askQuestions(Question... questions) {
    if (_switchedOff) {
      returnDefaultAnswers(questions);
      return;
    }
    // Until init completes, questions are queued without nulls and replayed later through
    // sendQuestions.
    if (SdkProperties.getInitState() == SdkInitState.NOT_INITIALIZED || SdkProperties.getInitState() == SdkInitState.INITIALIZING) {
      // if not initialized or it will be very soon,
      // Store questions to be asked later
      DeviceLog.info("Stacking questions for later use");
      for (Question question : questions) {
        if (question != null) {
          _questionsToAsk.add(question);
        }
      }
      return;
    }
    // Refreshes attributes from the provider before the FAILED check, so this runs even when init
    // failed.
    updateUserAttributes();
    // if initialized or failed then continue
    if (SdkProperties.getInitState() == SdkInitState.FAILED) {
      DeviceLog.info("UnityGameTune failed to initialize, returning default answers");
      returnDefaultAnswers(questions);
      return;
    }

    String questionsString = questionsToString(questions);
    if (questionsString.isEmpty()) {
      return;
    }
    String requestId = UUID.randomUUID().toString();
    // Stored before the webview call so that webviewAnswerCallback can find the batch by request
    // id. The entry is removed once answers or defaults have been returned.
    _askedQuestions.put(requestId, questions);
    Method method;
    try {
      // The webview calls back by this method reference. If webviewAnswerCallback is renamed or
      // its parameters change, the lookup fails and every ask falls back to default answers.
      method = UnityGameTune.class.getMethod("webviewAnswerCallback",
              new Class[]{CallbackStatus.class, String.class, String.class});
    } catch (NoSuchMethodException e) {
      DeviceLog.info("Asking questions failed, returning default answers");
      returnDefaultAnswers(questions);
      return;
    }
    WebViewApp.getCurrentApp().invokeMethod("webview", "askQuestions", method, questionsString, _askQuestionsTimeout, requestId);
  }

  public static void initialize(Activity activity, String projectId) {
    initialize(activity, projectId, new InitializeOptions(), null);
  }

  public static void initialize(Activity activity, String projectId, InitializeOptions initializeOptions) {
    initialize(activity, projectId, initializeOptions, null);
  }

  public static void initialize(Activity activity, String projectId, InitializeOptions initializeOptions, IUnityGameTuneEventListener eventListener) {
    initialize(activity, projectId, initializeOptions, eventListener, null);
  }

  /**
   * Initializes Unity GameTune project. Initialization is required to use GameTune.
   *
   * @param activity
   *  A reference to current activity.
   *
   * @param projectId
   *  Your Unity Project ID.
   *
   * @param initializeOptions
   *  If provided this will overwrite the local settings.
   *
   * @param eventListener
   *  Analytics listener, is null if not provided.
   *
   * @param userAttributesProvider
   *  Provider of user attributes, can be null.
   */
  public static void initialize(Activity activity, String projectId, InitializeOptions initializeOptions, IUnityGameTuneEventListener eventListener, IUnityGameTuneUserAttributesProvider userAttributesProvider) {
    // A null options object leaves _switchedOff as it was.
    if (initializeOptions != null) {
      // if initialize options is set then it will overwrite local settings
      _switchedOff = initializeOptions.isGameTuneOff();
    }

    // With GameTune off, each flush either clears its queue or returns defaults, so no listener
    // waits on an init that never happens.
    if (_switchedOff) {
      // even if GT is switched off, have to resolve to solve dependencies between questions & events.
      resolveQueues();
      return;
    }
    DeviceLog.debug("UnityGameTune initialize called");

    // Only the first call with NOT_INITIALIZED goes on. Repeat calls still update _switchedOff
    // above, so passing GameTune-off options later switches it off.
    if (SdkProperties.getInitState() != SdkInitState.NOT_INITIALIZED) {
      return;
    }

    if (!isSupported()) {
      DeviceLog.error("Error while initializing Unity GameTune: device is not supported");
      SdkProperties.setInitState(SdkInitState.FAILED);
      // FAILED is set before resolving queued questions, so later askQuestions calls return
      // defaults directly.
      resolveQuestionsWithDefaultAnswers();
      return;
    }

    // Recorded before the project id and activity checks, so it is set even on failed init.
    SdkProperties.setInitializationTime(System.currentTimeMillis());

    // The provider is kept even if a later check fails init.
    _userAttributesProvider = userAttributesProvider;
    if (projectId == null || projectId.isEmpty()) {
      DeviceLog.error("Error while initializing Unity GameTune: empty Unity Project ID, halting Unity GameTune init");
      SdkProperties.setInitState(SdkInitState.FAILED);
      resolveQuestionsWithDefaultAnswers();
      return;
    }

    if (activity == null) {
      DeviceLog.error("Error while initializing Unity GameTune: null activity, halting Unity GameTune init");
      SdkProperties.setInitState(SdkInitState.FAILED);
      resolveQuestionsWithDefaultAnswers();
      return;
    }

    ClientProperties.setProjectId(projectId);
    SdkProperties.setDebugMode(SdkProperties.getDebugMode());
    ClientProperties.setApplicationContext(activity.getApplicationContext());
    ClientProperties.setApplication(activity.getApplication());
    Analytics.setEventDelegate(eventListener);

    if (initializeOptions != null) {
      _askQuestionsTimeout = initializeOptions.getAskQuestionsTimeout();
      // "none" leaves the current consent untouched.
      if (!initializeOptions.getPrivacyConsent().equals("none")) {
        ClientProperties.setPrivacyConsent(initializeOptions.getPrivacyConsent());
      }
      ClientProperties.setUserId(initializeOptions.getUserId());
      SdkProperties.setTestMode(initializeOptions.getTestMode());
    }

    if (!EnvironmentCheck.isEnvironmentOk()) {
      DeviceLog.error("Error during Unity GameTune environment check, halting Unity GameTune init");
      SdkProperties.setInitState(SdkInitState.FAILED);
      resolveQuestionsWithDefaultAnswers();
      return;
    } else {
      DeviceLog.info("Unity GameTune environment check OK");
    }

    updateUserAttributes();
    Configuration configuration = new Configuration();
    // Set before the init thread starts, so askQuestions calls made meanwhile are queued rather
    // than sent.
    SdkProperties.setInitState(SdkInitState.INITIALIZING);
    InitializeThread.initialize(configuration);
  }

  /**
   * Send use event message to GameTune servers.
   *
   * @param name
   *  Name of the used decision.
   *
   * @param attributeNameKey
   *  Attribute key.
   *
   * @param attributeNameValue
   *  Attribute value.
   */
  public static void sendUseEvent(String name, String attributeNameKey, String attributeNameValue) {
    if (_switchedOff) {
      return;
    }
    // In debug mode the use event is sent even when not ready.
    if (!isReady() && !SdkProperties.getDebugMode()) {
      DeviceLog.error("UnityGameTune not initalized.");
      return;
    }
    updateUserAttributes();
    Method method;
    try {
      method = UnityGameTune.class.getMethod("webviewMethodCallback", new Class[]{ CallbackStatus.class });
    } catch (NoSuchMethodException e) {
      DeviceLog.debug("use method failed. Try again.");
      return;
    }
    WebViewApp.getCurrentApp().invokeMethod("webview", "use", method, name, attributeNameKey, attributeNameValue);
  }

  /**
   * Enables GameTune analytics if an analytics listener was provided.
   */
  public static void enableAnalytics() {
    if (!Analytics.isListenerProvided()) {
      return;
    }
    Method method;
    try {
      method = UnityGameTune.class.getMethod("webviewMethodCallback", new Class[]{ CallbackStatus.class });
    } catch (NoSuchMethodException e) {
      DeviceLog.debug("use method failed. Try again.");
      return;
    }
    WebViewApp.getCurrentApp().invokeMethod("webview", "enableAnalytics", method);
  }

  /**
   * Creates a question with assigned alternatives.
   *
   * @param question
   *  Name of the question.
   *
   * @param alternatives
   *  An array of Alternative objects.
   *
   * @param answerListener
   *  A callback for assigned answer.
   *
   * @return Question object created, if input parameters are not valid the object will not be created (return null).
   */
  public static Question createQuestion(String question, Alternative[] alternatives, IUnityGameTuneAnswerListener answerListener) {
    return createQuestion(question, alternatives, AnswerType.NEW_UNTIL_USED, answerListener);
  }

  /**
   * Creates a question with assigned alternatives.
   *
   * @param question
   *  Name of the question.
   *
   * @param alternatives
   *  An array of Alternative objects.
   *
   * @param answerType
   *  AnswerType object
   *
   * @param answerListener
   *  A callback for assigment of answer.
   *
   * @return Question object created, if input parameters are not valid the object will not be created (return null).
   */
  public static Question createQuestion(String question, Alternative[] alternatives, AnswerType answerType, IUnityGameTuneAnswerListener answerListener) {
    if(!Question.isQuestionInputValid(question, alternatives, answerListener)) {
      return null;
    }
    DeviceLog.info("Created question with default parameters");
    return new Question(question, alternatives, answerType, answerListener);
  }

  /**
   * Creates a question with assigned alternatives.
   *
   * @param question
   *  Name of the question.
   *
   * @param alternatives
   *  An array of alternative names.
   *
   * @param answerListener
   *  A callback for assignment of answer.
   *
   * @return Question object created, if input parameters are not valid the object will not be created (return null).
   */
  public static Question createQuestion(String question, String[] alternatives, IUnityGameTuneAnswerListener answerListener) {
    return createQuestion(question, alternatives, AnswerType.NEW_UNTIL_USED, answerListener);
  }

  /**
   * Creates a question with assigned alternatives.
   *
   * @param question
   *  Name of the question.
   *
   * @param alternatives
   *  An array of alternative names.
   *
   * @param answerType
   *  AnswerType object
   *
   * @param answerListener
   *  A callback for assignment of answer.
   *
   * @return Question object created, if input parameters are not valid the object will not be created (return null).
   */
  public static Question createQuestion(String question, String[] alternatives, AnswerType answerType, IUnityGameTuneAnswerListener answerListener) {
    // Each name becomes an Alternative; validation happens in the Alternative[] overload.
    Alternative[] alternativesAsArray = new Alternative[alternatives.length];
    for (int i = 0; i < alternatives.length; i++) {
      alternativesAsArray[i] = new Alternative(alternatives[i]);
    }
    return createQuestion(question, alternativesAsArray, answerType, answerListener);
  }

  /**
   * Converts string payload from server response to answer objects.
   *
   * @param payload
   *  JSON array of answers.
   *
   * @return Answers keyed by name.
   */
  public static Map<String, Answer> payloadToAnswers(String payload) throws JSONException {
    JSONArray answers = new JSONArray(payload);
    Map<String, Answer> answersObjects = new HashMap<>();

    int len = answers.length();
    for (int i = 0; i < len; i++) {
      JSONObject answersObject = answers.getJSONObject(i);
      String decisionId = answersObject.getString("decision_id");
      String decisionName = answersObject.getString("decision_name");
      String treatmentGroup = answersObject.getString("treatment_group");
      String alternativeName = answersObject.getJSONObject("chosen_alternative").getString("name");
      String modelVersion = answersObject.optString("model_version");
      String modelName = "";
      String modelVersionNumber = "";
      // optString yields "" when model_version is absent. That does not match the pattern, so both
      // parts stay empty.
      Matcher matches = _modelPattern.matcher(modelVersion);
      if (matches.matches()) {
        modelName = matches.group(1);
        modelVersionNumber = matches.group(2);
      }

      Answer answer = new Answer(decisionId, decisionName, treatmentGroup, alternativeName, modelName, modelVersionNumber);

      // Keyed by answer name; if the payload has two entries with the same name, the later one
      // wins.
      answersObjects.put(answer.getName(), answer);
    }
    return answersObjects;
  }

  public static void rewardEvent(String eventName) {
    rewardEvent(eventName, null);
  }

  public static void rewardEvent(String eventName, Map<String, Object> eventAttributes) {
    if (_switchedOff) {
      return;
    }
    updateUserAttributes();
    JSONObject eventObject = new JSONObject();
    try {
      eventObject.put("name", eventName);
    } catch (JSONException e) {
      DeviceLog.info("Unity GameTune Reward Event: failed to parse event name.");
      return;
    }

    JSONArray eventAttributesJSON = new JSONArray();
    if (eventAttributes != null) {
      for (Map.Entry<String, Object> entry : eventAttributes.entrySet()) {
        // An attribute without a value is skipped.
        if (entry.getValue() == null) {
          continue;
        }
        JSONObject eventAttrObject = new JSONObject();
        try {
          eventAttrObject.put("name", entry.getKey());
          // Values are sent as strings. If one attribute fails, the whole event is dropped, not
          // just that attribute.
          eventAttrObject.put("value", entry.getValue().toString());
          eventAttributesJSON.put(eventAttrObject);
        } catch (JSONException e) {
          DeviceLog.info("Unity GameTune Reward Event: failed to parse event attributes.");
          return;
        }
      }
    }
    try {
      eventObject.put("attributes", eventAttributesJSON);
    } catch (JSONException e) {
      DeviceLog.info("Unity GameTune Reward Event: failed to parse event.");
      return;
    }
    String rewardEvent = eventObject.toString();
    // Always queued; sent right away only when INITIALIZED, otherwise flushed by resolveQueues.
    _rewardEvents.add(rewardEvent);

    if (SdkProperties.getInitState() == SdkInitState.INITIALIZED) {
      sendRewardEvents();
    }
  }

  public static void rewardEventByArrays(String eventName, String[] attributeKeys, String[] attributeValues) {
    if (_switchedOff) {
      return;
    }
    Map<String, Object> eventAttributes = new HashMap<>();
    // Keys and values are paired by index.
    for (int i = 0; i < attributeKeys.length; ++i) {
      eventAttributes.put(attributeKeys[i], attributeValues[i]);
    }
    rewardEvent(eventName, eventAttributes);
  }

  public static void sendUserAttributes() {
    // An empty map returns before the switched-off check. When switched off, pending attributes
    // are discarded.
    if (_userAttributes.isEmpty()) {
      return;
    }
    if (_switchedOff) {
      _userAttributes.clear();
      return;
    }
    JSONObject userAttributeObject = new JSONObject();
    // The map is not cleared after sending, so each send carries every attribute collected so far.
    // A JSON error aborts the send and leaves the map intact.
    for (Map.Entry<String, String> entry : _userAttributes.entrySet()) {
      try {
        userAttributeObject.put(entry.getKey(), entry.getValue());
      } catch (JSONException e) {
        return;
      }
    }
    String userAttributesString = userAttributeObject.toString();
    Method method;
    try {
      method = UnityGameTune.class.getMethod("webviewMethodCallback", new Class[]{ CallbackStatus.class });
    } catch (NoSuchMethodException e) {
      DeviceLog.debug("use method failed. Try again.");
      return;
    }
    WebViewApp.getCurrentApp().invokeMethod("webview", "setUserAttributes", method, userAttributesString);
  }

  public static void updateUserAttributes() {
    if (_userAttributesProvider == null) {
      return;
    }
    // Provider values are merged into the existing map. Keys the provider no longer returns are
    // kept.
    setUserAttributes(_userAttributesProvider.getUserAttributes());
  }

  public static Map<String, String> getUserAttributes() {
    return _userAttributes;
  }

  public static void setUserAttributes(Map<String, Object> attributes) {
    if (_switchedOff) {
      return;
    }
    if (attributes != null) {
      for (Map.Entry<String, Object> entry : attributes.entrySet()) {
        // Null or empty keys and null values are skipped silently. The rest are stored via
        // toString.
        if (entry.getKey() == null || entry.getKey().isEmpty()) {
          continue;
        }
        if (entry.getValue() == null) {
          continue;
        }
        _userAttributes.put(entry.getKey(), entry.getValue().toString());
      }
    }

    if (SdkProperties.getInitState() == SdkInitState.INITIALIZED) {
      sendUserAttributes();
    }
  }

  public static void setUserAttribute(String key, String value) {
    if (_switchedOff) {
      return;
    }
    if (key == null || key.isEmpty()) {
      return;
    }
    // An empty string value is rejected here. The map overload keeps any value whose toString is
    // empty.
    if (value == null || value.isEmpty()) {
      return;
    }
    _userAttributes.put(key, value);

    if (SdkProperties.getInitState() == SdkInitState.INITIALIZED) {
      sendUserAttributes();
    }
  }

  public static void setUserAttribute(String key, Object value) {
    if (_switchedOff) {
      return;
    }
    if (key == null || key.isEmpty()) {
      return;
    }
    if (value == null) {
      return;
    }
    // The value is stored as its toString, then checked again by the String overload.
    setUserAttribute(key, value.toString());
  }

  public static void sendRewardEvents() {
    if (_switchedOff) {
      _rewardEvents.clear();
      return;
    }
    Method method;
    try {
      method = UnityGameTune.class.getMethod("webviewMethodCallback", new Class[]{
        CallbackStatus.class
      });
    } catch (NoSuchMethodException e) {
      DeviceLog.debug("use method failed. Try again.");
      return;
    }
    // One webview call per queued event. The queue is cleared after all have been sent.
    for (String event : _rewardEvents) {
      WebViewApp.getCurrentApp().invokeMethod("webview", "reward", method, event);
    }
    _rewardEvents.clear();
  }

  // Looked up by reflection as the webview callback; nothing to handle.
  public static void webviewMethodCallback(CallbackStatus status) {
  }

  /**
   * Sets privacy consent: true sends "given", false sends "denied".
   */
  public static void setPrivacyConsent(boolean allowInsights) {
    if (_switchedOff) {
      return;
    }
    // Consent is stored locally at once, but forwarded to the webview only when INITIALIZED.
    ClientProperties.setPrivacyConsent(allowInsights ? "given" : "denied");
    if (SdkProperties.getInitState() != SdkInitState.INITIALIZED) {
      DeviceLog.info("UnityGameTune not inialized.");
      return;
    }
    Method method;
    try {
      method = UnityGameTune.class.getMethod("webviewMethodCallback", new Class[]{
        CallbackStatus.class
      });
    } catch (NoSuchMethodException e) {
      DeviceLog.debug("use method failed. Try again.");
      return;
    }
    WebViewApp.getCurrentApp().invokeMethod("webview", "setGdprConsent", method, ClientProperties.getPrivacyConsent());
  }

  /**
   * Calls the answer for each asked question of the given request.
   *
   * @param answers
   *  Answers keyed by question name.
   *
   * @param requestId
   *  Id of the request the questions were asked with.
   */
  public static void returnAnswers(Map<String, Answer> answers, String requestId) {
    Question[] questions = _askedQuestions.get(requestId);
    for (Question question : questions) {
      if (question == null) {
        continue;
      }
      if (answers.containsKey(question.getName())) {
        // Questions with no matching answer name still get their listener called, with the default
        // answer.
        question.returnAnswer(answers.get(question.getName()));
      } else {
        question.returnDefaultAnswer();
      }
    }
    _askedQuestions.remove(requestId);
  }

  public static void returnDefaultAnswers(Question... questions) {
    for (Question question : questions) {
      if (question == null) {
        continue;
      }
      question.returnDefaultAnswer();
    }
  }

  /**
   * Call listeners using default parameters.
   *
   * @param requestId
   *  Id of the request the questions were asked with.
   */
  public static void returnDefaultAnswersForAskedQuestions(String requestId) {
    Question[] questions = _askedQuestions.get(requestId);
    for (Question question : questions) {
      if (question == null) {
        continue;
      }
      question.returnDefaultAnswer();
    }
    _askedQuestions.remove(requestId);
  }

  public static void sendQuestions() {
    if (_questionsToAsk.isEmpty()) {
      return;
    }
    // The queue is copied and cleared before askQuestions runs. If init is still pending,
    // askQuestions adds the same questions back to _questionsToAsk, so clearing afterwards would
    // drop them.
    Question[] questions = _questionsToAsk.toArray(new Question[_questionsToAsk.size()]);
    _questionsToAsk.clear();
    askQuestions(questions);
  }

  public static void webviewAnswerCallback(CallbackStatus status, String answer, String requestId) {
    // An error status and an unparsable payload both resolve the whole request with defaults.
    if (status == CallbackStatus.ERROR) {
      returnDefaultAnswersForAskedQuestions(requestId);
      return;
    }
    try {
      Map<String, Answer> answers = payloadToAnswers(answer);
      returnAnswers(answers, requestId);
    } catch (JSONException e) {
      returnDefaultAnswersForAskedQuestions(requestId);
    }
  }

  public static void resolveQuestionsWithDefaultAnswers() {
    // Copied and cleared before the listeners run, so a listener that asks again is not resolved
    // twice.
    Question[] questionsToResolve = _questionsToAsk.toArray(new Question[_questionsToAsk.size()]);
    _questionsToAsk.clear();
    returnDefaultAnswers(questionsToResolve);
  }

  /**
   * Flushes all queued analytics, user attributes, reward events and questions.
   */
  public static void resolveQueues() {
    // Analytics, attributes and reward events are flushed before the queued questions.
    UnityGameTune.enableAnalytics();
    UnityGameTune.sendUserAttributes();
    UnityGameTune.sendRewardEvents();
    UnityGameTune.sendQuestions();
  }

  /**
   * Helper function for converting questions to server payload.
   *
   * @param questions
   *  Questions to convert; null entries are skipped.
   *
   * @return string containing JSON array
   */
  public static String questionsToString(Question... questions) {
    JSONArray jsonQuestionsArray = new JSONArray();
    for (Question question : questions) {
      if (question == null) {
        continue;
      }
      try {
        jsonQuestionsArray.put(question.getJSON());
      } catch (JSONException e) {
        // A question that cannot be serialized is answered with its default at once and left out
        // of the payload.
        question.returnDefaultAnswer();
      }
    }
    return jsonQuestionsArray.toString();
  }

  public static boolean isReady() {
    // isSupported is constant true, so this reduces to the INITIALIZED check.
    return (isSupported() && SdkProperties.getInitState() == SdkInitState.INITIALIZED);
  }
}
