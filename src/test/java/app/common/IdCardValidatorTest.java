package app.common;

import static org.junit.Assert.assertEquals;

import app.strings.StringDecoder2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IdCardValidatorTest {

  @Test
  public void rejectsANumberOfTheWrongLengthBeforeAnyOtherRule() {
    assertEquals(StringDecoder2.decode(new byte[] {}, 201), IdCardValidator.validateIdCard("12345"));
    assertEquals("Game", RuntimeEnvironment.getApplication().getString(com.gg.gjtcha.R.string.app_name));
  }
}
