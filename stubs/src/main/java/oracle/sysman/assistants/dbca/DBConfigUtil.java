// Stand-in for the database assistant's template utility: the datafile jar (a *.dfb name) named in a template file.
package oracle.sysman.assistants.dbca;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DBConfigUtil
{
  private static final Pattern DFB = Pattern.compile("[^\\s\"'<>=]+\\.dfb");

  private DBConfigUtil()
  {
  }

  public static DBConfigUtil getInstance()
  {
    return new DBConfigUtil();
  }

  public String getDatafileJarLocationFromTemplate(String template) throws IOException
  {
    Matcher m = DFB.matcher(new String(Files.readAllBytes(Paths.get(template))));
    if (!m.find())
    {
      throw new IOException("template " + template + " names no datafile jar (*.dfb)");
    }
    return m.group();
  }
}
