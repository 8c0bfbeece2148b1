package ly.img.android.serializer;

public final class R
{
	private R()
	{
	}

	public static final class string
	{
		public static final int app_name = 0x7f1200f6;

		private string()
		{
		}
	}
}
